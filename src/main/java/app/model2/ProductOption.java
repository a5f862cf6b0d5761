package app.model2;

/**
 * Plain holder with public fields and no checks. The strings start null and pageNumber starts at 0.
 */
public final class ProductOption {
    public String pageName;
    public String pageType;
    public String pageTypeValue;
    public int pageNumber;
    public String eventViewType;
    public String eventViewTypeValue;
    public String pageDeeplink;
    public String pageTitle;
    public int quantity;
    public String action;
    public String currency;
    public int position;
    public String sessionId;
    public String sectionType;
}
