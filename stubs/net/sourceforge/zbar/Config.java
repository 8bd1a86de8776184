package net.sourceforge.zbar;

/**
 * Stands in for ZBar's Config (net.sourceforge.zbar, whose native library cannot load here): the
 * configuration keys ZBarScannerView passes, with ZBar's values.
 */
public class Config {
    public static final int ENABLE = 0;
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
