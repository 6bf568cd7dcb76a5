/*
 * Plain data for one equalizer preset: a name and five band levels, with no range check here.
 * PresetStore fills and saves these fields, and the preset listeners move the levels to and from
 * the band bars.
 */
package org.norbefen.walk.music;

/**
 * A saved equalizer preset: a name and the levels of the 5 bands in millibels.
 */
public class Preset {
    private String name;
    /**
     * Absolute levels: the bars show each one minus the service's minimum band level.
     */
    private int band1, band2, band3, band4, band5;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getBand1() { return band1; }
    public void setBand1(int level) { band1 = level; }
    public int getBand2() { return band2; }
    public void setBand2(int level) { band2 = level; }
    public int getBand3() { return band3; }
    public void setBand3(int level) { band3 = level; }
    public int getBand4() { return band4; }
    public void setBand4(int level) { band4 = level; }
    public int getBand5() { return band5; }
    public void setBand5(int level) { band5 = level; }
}
