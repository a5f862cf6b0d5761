package app.model2;

/**
 * Plain holder with public fields and no checks. The strings start null and numberD starts at 0.
 */
public final class ProductOption {
    public String textA;
    public String textB;
    public String textC;
    public int numberD;
    public String textE;
    public String textF;
    public String textG;
}
