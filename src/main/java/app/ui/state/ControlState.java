/*
 * Pairs a checkbox state fixed at construction with a reassignable media state.
 */
package app.ui.state;

import com.google.android.material.checkbox.b_2;

import state.MediaState;

public final class ControlState {

    public final b_2 checkboxState;

    public MediaState mediaState;

    public ControlState(b_2 initialState) {
        this.checkboxState = initialState;
    }
}
