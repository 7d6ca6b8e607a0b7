/*
 * Stand-in for MPAndroidChart's Legend. The app turns every legend off and draws its own in Compose,
 * so the stand-in keeps only the switch and text settings; it draws nothing.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
