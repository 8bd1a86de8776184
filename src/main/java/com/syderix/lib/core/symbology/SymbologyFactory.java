/*
 * Maps an integer symbology code to a newly built BarcodeReader subclass. Callers pick a symbology
 * by number, then configure and drive the returned reader through the base class methods such as
 * checkInput, writeCodes, encodeSegments and renderRows. Each call constructs a new object, and
 * settings like wideRatio or padding are instance fields, so setter calls on one returned reader
 * do not change readers from other calls. The codes are not contiguous, and a code with no case
 * yields null, which callers must test for before use.
 */
package com.syderix.lib.core.symbology;

import com.syderix.lib.core.symbology.codabar.CodabarReader;
import com.syderix.lib.core.symbology.code25.Code25Reader;
import com.syderix.lib.core.symbology.facing.CodeFbaReader;
import com.syderix.lib.core.symbology.facing.FacingCodeReader;
import com.syderix.lib.core.symbology.facing.FacingIdentificationMarkReader;
import com.syderix.lib.core.symbology.linear.Code39ExtendedMod43Reader;
import com.syderix.lib.core.symbology.linear.Code39ExtendedReader;
import com.syderix.lib.core.symbology.linear.Code39Mod43Reader;
import com.syderix.lib.core.symbology.linear.Code39Reader;
import com.syderix.lib.core.symbology.linear.Code93ExtendedReader;
import com.syderix.lib.core.symbology.linear.Code93Reader;
import com.syderix.lib.core.symbology.linear.Ean13Addon2Reader;
import com.syderix.lib.core.symbology.linear.Ean13Addon5Reader;
import com.syderix.lib.core.symbology.linear.Ean13Reader;
import com.syderix.lib.core.symbology.linear.Ean8Addon2Reader;
import com.syderix.lib.core.symbology.linear.Ean8Reader;
import com.syderix.lib.core.symbology.linear.Gs1128Reader;
import com.syderix.lib.core.symbology.linear.IsbnReader;
import com.syderix.lib.core.symbology.linear.IsmnReader;
import com.syderix.lib.core.symbology.linear.IssnReader;
import com.syderix.lib.core.symbology.linear.UpcAReader;
import com.syderix.lib.core.symbology.linear.UpcE1Reader;
import com.syderix.lib.core.symbology.linear.UpcEReader;
import com.syderix.lib.core.symbology.msi.MsiLuhnLuhnReader;
import com.syderix.lib.core.symbology.msi.MsiLuhnReader;
import com.syderix.lib.core.symbology.msi.MsiMod10Reader;
import com.syderix.lib.core.symbology.msi.MsiMod11Reader;
import com.syderix.lib.core.symbology.msi.MsiPlainReader;
import com.syderix.lib.core.symbology.pharmacode.PharmacodeThreeReader;
import com.syderix.lib.core.symbology.pharmacode.PharmacodeTwoReader;
import com.syderix.lib.core.symbology.pharmacode.Type38Reader;
import com.syderix.lib.core.symbology.pharmacode.Type39Reader;
import com.syderix.lib.core.symbology.postal.AusPostReader;
import com.syderix.lib.core.symbology.postal.KixReader;
import com.syderix.lib.core.symbology.postal.PlanetReader;
import com.syderix.lib.core.symbology.postal.PostnetReader;
import com.syderix.lib.core.symbology.postal.Rm4sccReader;
import com.syderix.lib.core.symbology.stacked.CodablockFReader;
import com.syderix.lib.core.symbology.stacked.Code16kReader;
import com.syderix.lib.core.symbology.stacked.Code49Reader;
import com.syderix.lib.core.symbology.stacked.Interleaved25Reader;
import com.syderix.lib.core.symbology.stacked.Pdf417Reader;
import com.syderix.lib.core.symbology.type101.Type101Reader;
import com.syderix.lib.core.symbology.type102.Type102Reader;
import com.syderix.lib.core.symbology.type103.Type103Reader;
import com.syderix.lib.core.symbology.upcean.IsbnSupplementReader;
import com.syderix.lib.core.symbology.upcean.IsmnSupplementReader;
import com.syderix.lib.core.symbology.upcean.IssnSupplementReader;
import com.syderix.lib.core.symbology.upcean.UpcEan5Reader;
import com.syderix.lib.core.symbology.upcean.UpcEanSupplement5Reader;
import com.syderix.lib.core.symbology.upcean.UpcEanSupplementGs1Reader;

/**
 * Declares only the static create method, so using it needs no instance of this class.
 */
public class SymbologyFactory {

    /**
     * Creates the BarcodeReader for a particular symbology type.
     *
     * @param    type The symbology type.
     * @return    the BarcodeReader, or null if the type is not supported
     */
    public static BarcodeReader create(int type) {
        // Cases match by value, not by the order they are written in. For example, the stacked
        // codes 18 to 21 appear after 53 yet resolve normally. Adding a symbology means adding one
        // case with an unused number, and reusing a label already present is a compile error.
        switch (type) {
            // For example, create(0) returns a CodabarReader, whose constructor sets start
            // character A, turns the start flag mode off and sets offset to 0.
            case 0:
                return new CodabarReader();
            case 1:
                return new Code25Reader();
            case 2:
                return new Interleaved25Reader();
            case 3:
                return new FacingIdentificationMarkReader();
            case 4:
                return new FacingCodeReader();
            case 5:
                return new CodeFbaReader();
            // Code 6 has no case, so create(6) falls through to default and returns null. The same
            // holds for 17, for 27 to 30 and for 54 to 100.
            case 7:
                return new Gs1128Reader();
            case 8:
                return new Code39Reader();
            case 9:
                return new Code39Mod43Reader();
            case 10:
                return new Code39ExtendedMod43Reader();
            case 11:
                return new Code39ExtendedReader();
            case 12:
                return new Code93Reader();
            case 13:
                return new Code93ExtendedReader();
            case 14:
                return new IsbnReader();
            case 15:
                return new IssnReader();
            case 16:
                return new IsmnReader();
            // Codes 40 to 53 form one unbroken run of readers from the linear and upcean packages,
            // including the addon and supplement variants.
            case 40:
                return new UpcAReader();
            case 41:
                return new UpcEReader();
            case 42:
                return new Ean13Reader();
            case 43:
                return new Ean8Reader();
            case 44:
                return new UpcE1Reader();
            case 45:
                return new Ean13Addon2Reader();
            case 46:
                return new Ean13Addon5Reader();
            case 47:
                return new Ean8Addon2Reader();
            case 48:
                return new UpcEan5Reader();
            case 49:
                return new UpcEanSupplementGs1Reader();
            case 50:
                return new UpcEanSupplement5Reader();
            case 51:
                return new IsbnSupplementReader();
            case 52:
                return new IssnSupplementReader();
            case 53:
                return new IsmnSupplementReader();

            // These four readers from the stacked package fill the gap between the 7 to 16 block
            // and the postal block 22 to 26, even though they are written after code 53.
            case 18:
                return new Code16kReader();
            case 19:
                return new CodablockFReader();
            case 20:
                return new Code49Reader();
            case 21:
                return new Pdf417Reader();

            case 22:
                return new PostnetReader();
            case 23:
                return new PlanetReader();
            case 24:
                return new KixReader();
            case 25:
                return new Rm4sccReader();
            case 26:
                return new AusPostReader();

            // Codes 31 to 35 select the readers of the msi package, leaving 27 to 30 unassigned.
            case 31:
                return new MsiLuhnReader();
            case 32:
                return new MsiLuhnLuhnReader();
            case 33:
                return new MsiMod10Reader();
            case 34:
                return new MsiMod11Reader();
            case 35:
                return new MsiPlainReader();

            // Codes 36 to 39 select the readers of the pharmacode package and close the low range.
            // Nothing from here up to 100 is assigned except the 40 to 53 run.
            case 36:
                return new PharmacodeThreeReader();
            case 37:
                return new PharmacodeTwoReader();
            case 38:
                return new Type38Reader();
            case 39:
                return new Type39Reader();

            // Codes 101 to 103 stand apart from the rest, and each one maps to its own package.
            case 101:
                return new Type101Reader();
            case 102:
                return new Type102Reader();
            case 103:
                return new Type103Reader();

            // Negative numbers, the unassigned gaps and any value above 103 land here. Returning
            // null instead of throwing leaves the caller to report an unsupported type. Calling a
            // method on the result without a null check would raise a NullPointerException.
            default:
                return null;
        }
    }
}
