package net.sourceforge.zbar;

/**
 * Stands in for ZBar's Image (net.sourceforge.zbar, whose native library cannot load here): a
 * frame of width x height, of which the scanner reads the first width * height bytes as 8-bit grey
 * (Y800).
 */
public class Image {
    final int width;
    final int height;
    byte[] data;

    /**
     * format is ignored, unlike ZBar's Image, which keeps it.
     */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
