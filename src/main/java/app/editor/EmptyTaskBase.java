/*
 * Declares a final subclass of BaseViewModel that adds no members.
 */
package app.editor;

import app.base.BaseViewModel;

public final class EmptyTaskBase extends BaseViewModel {
}
