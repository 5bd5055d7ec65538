// Part of the MPAndroidChart stand-in (not served): the legend, drawn at the lower left when enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
