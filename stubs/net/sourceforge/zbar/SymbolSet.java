package net.sourceforge.zbar;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stands in for ZBar's SymbolSet (net.sourceforge.zbar, whose native library cannot load here):
 * the symbols found by the last scan.
 */
public class SymbolSet extends AbstractCollection<Symbol> {
    final List<Symbol> symbols = new ArrayList<>();

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }

    @Override
    public int size() {
        return symbols.size();
    }
}
