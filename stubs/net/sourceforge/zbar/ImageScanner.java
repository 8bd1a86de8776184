package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for ZBar's ImageScanner (net.sourceforge.zbar, whose native library cannot load
 * here): it hands the Y800 frame to ZXing, for the symbol types enabled with setConfig, and
 * reports what ZXing finds under ZBar's type numbers.
 */
public class ImageScanner {
    /**
     * ISBN10, ISBN13 and PARTIAL have no entry, so setConfig on them changes nothing and none is
     * ever reported, though ZBar reports ISBN types once enabled.
     */
    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.UPCE, BarcodeFormat.UPC_E);
        FORMATS.put(Symbol.UPCA, BarcodeFormat.UPC_A);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.I25, BarcodeFormat.ITF);
        FORMATS.put(Symbol.DATABAR, BarcodeFormat.RSS_14);
        FORMATS.put(Symbol.DATABAR_EXP, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(Symbol.CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Symbol.CODE39, BarcodeFormat.CODE_39);
        FORMATS.put(Symbol.PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Symbol.QRCODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Symbol.CODE93, BarcodeFormat.CODE_93);
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    // ZBar starts with its symbol types enabled.
    private final Set<BarcodeFormat> enabled = EnumSet.copyOf(FORMATS.values());
    private SymbolSet results = new SymbolSet();

    /**
     * Only Config.ENABLE is kept: symbol NONE (0) stands for every type. The density settings
     * have no counterpart in ZXing.
     */
    public void setConfig(int symbol, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            if (symbol == Symbol.NONE || symbol == entry.getKey()) {
                if (value != 0) {
                    enabled.add(entry.getValue());
                } else {
                    enabled.remove(entry.getValue());
                }
            }
        }
    }

    /**
     * Returns the number of symbols found, 0 when none.
     */
    public int scanImage(Image image) {
        results = new SymbolSet();
        // ZXing reads an empty format list as all formats.
        if (enabled.isEmpty()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, enabled);
        try {
            // MultiFormatReader returns one result, so a frame yields at most one symbol, where
            // ZBar reports every symbol it finds.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(image.data, image.width, image.height, 0, 0,
                            image.width, image.height, false))), hints);
            for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
                if (entry.getValue() == result.getBarcodeFormat()) {
                    results.symbols.add(new Symbol(entry.getKey(), result.getText()));
                }
            }
        } catch (ReaderException e) {
            // No symbol in this frame.
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
