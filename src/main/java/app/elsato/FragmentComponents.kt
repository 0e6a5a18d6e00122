/*
 * Empty marker interfaces, one per screen. A single graph object can then be cast to each screen's
 * component type, and none of them declares a member.
 */
package app.elsato

// The per-screen injector types the hand-kept Hilt bases cast their component to; app.flow.SplashComponentImpl
// implements them all.
interface SplashFragmentComponent
interface LanguageFragmentComponent
interface MainFragmentComponent
interface PolicyFragmentComponent
interface PreviewFragmentComponent
interface FrameFragmentComponent
interface ProjectFragmentComponent
interface BackgroundFragmentComponent
interface ResultFragmentComponent
interface GenericFragmentComponent
