/*
 * A fixed table of element and compound kinds. Each holds a display symbol, an atomic number and
 * three hazard flags, which ElementItem reads for its use reaction and its tooltip.
 */
package com.lorravan.createchemistry.content.elements;

public enum ElementType {
    /**
     * The arguments are, in order: symbol, atomic number, water-reactive, dangerous, radioactive.
     */
    SODIUM("Na", 11, true, true, false),
    POTASSIUM("K", 19, true, true, false),
    LITHIUM("Li", 3, true, true, false),
    IRON("Fe", 26, false, false, false),
    COPPER("Cu", 29, false, false, false),
    SULFUR("S", 16, false, true, false),
    CARBON("C", 6, false, false, false),
    PHOSPHORUS("P", 15, false, true, false),
    /**
     * -1 marks a compound with no single atomic number. ElementItem hides the number when it is
     * not positive.
     */
    MANGANESE_DIOXIDE("MnO2", -1, false, false, false),
    POTASSIUM_IODIDE("KI", -1, false, false, false),
    SALT("NaCl", -1, false, false, false),
    /**
     * Calcium is water-reactive but not flagged dangerous, so its tooltip shows the water warning
     * without the danger line.
     */
    CALCIUM("Ca", 20, true, false, false),
    MAGNESIUM("Mg", 12, false, true, false),
    ZINC("Zn", 30, false, false, false),
    ALUMINUM("Al", 13, false, false, false),
    /**
     * All three radioactive entries are also flagged dangerous.
     */
    URANIUM("U", 92, false, true, true),
    PLUTONIUM("Pu", 94, false, true, true),
    THORIUM("Th", 90, false, true, true);

    private final String symbol;
    private final int atomicNumber;
    private final boolean reactiveWithWater;
    private final boolean dangerous;
    private final boolean radioactive;

    ElementType(String symbol, int atomicNumber, boolean reactiveWithWater, boolean dangerous, boolean radioactive) {
        this.symbol = symbol;
        this.atomicNumber = atomicNumber;
        this.reactiveWithWater = reactiveWithWater;
        this.dangerous = dangerous;
        this.radioactive = radioactive;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getAtomicNumber() {
        return atomicNumber;
    }

    public boolean isReactiveWithWater() {
        return reactiveWithWater;
    }

    public boolean isDangerous() {
        return dangerous;
    }

    public boolean isRadioactive() {
        return radioactive;
    }
}
