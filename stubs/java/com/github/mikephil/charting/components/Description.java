// Stand-in for MPAndroidChart (not served by the registry): the chart's description text part (the stand-in draws no description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
