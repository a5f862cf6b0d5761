package app.model2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Mutable holder with only public fields and no checks; callers read and write fields directly.
 * Reference fields start null, numberT0 starts at 0, and flagZ and flagA start false under either
 * constructor.
 */
public final class ProductDetails2 {
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public String quaternaryText;
    public String quinaryText;
    public String senaryText;
    public String septenaryText;
    public String octonaryText;
    public String textM;
    public Integer numberM0;
    public String textN;
    public Integer numberN0;
    public String textO;
    public Integer numberO0;
    public ArrayList<String> listP;
    public Integer numberP0;
    public ArrayList<String> listQ;
    public ArrayList<String> listQ0;
    public ArrayList<String> listR;
    public ArrayList<String> listR0;
    public String[] arrayS;
    public String textS0;
    public String[][] gridT;
    public int numberT0;
    public String textU;
    public ArrayList<String> listU0;
    public String textV;
    public ArrayList<String> listV0;
    public String textW;
    public String textW0;
    public String textX;
    public String textX0;
    public String textY;
    public String textY0;
    public String textZ;
    public String textZ0;
    public ArrayList<String> listA0;
    public String valueD;
    public String valueD0;
    public String valueE;
    public String valueE0;
    public String valueF;
    public String valueF0;
    public String valueG;
    public String valueG0;
    public String valueH;
    public String valueH0;
    public String valueI;
    /**
     * indexI0 is the only field with a non-zero start value, and only when built with the
     * no-argument constructor.
     */
    public int indexI0;
    public String valueJ;
    public String valueJ0;
    public String valueK;
    public String valueK0;
    public String valueL;
    public String valueL0;
    public String valueM;
    public String valueM0;
    public String valueN;
    public String valueN0;
    public Object payload;
    public String payloadText;
    public String valueP;
    public String valueP0;
    public String valueQ;
    public ProductOption optionQ0;
    public String valueR;
    public JSONObject jsonR0;
    public String valueS;
    public ArrayList<String> listS0;
    public Object extra;
    public ArrayList<String> listT0;
    public String valueU;
    public ArrayList<String> listU0b;
    public String valueV;
    public String valueV0b;
    public String valueW;
    public String valueW0;
    public String valueX;
    public String valueX0;
    public String valueY;
    public String valueY0;
    public boolean flagZ;
    public String textZ0b;
    public boolean flagA;
    public String textA0;
    public String textB;
    public String textB0;
    public String textC;
    public String textC0;
    public String textD;
    public String textD0;
    public String textE;
    public String textE0;
    public String textF;
    public String textF0;
    public String textG;
    public String textG0;
    public ArrayList<HashMap<String, Object>> mapListH;
    public String textH0;
    public String textI;
    public String textI0;
    public String textJ;
    public String textJ0;
    public String textK;
    public ArrayList<String> listK0;
    public String textL;
    public String textL0;

    /**
     * Callers that test indexI0 against -1 depend on this constructor. An instance built with
     * ProductDetails2(int) reads 0 there, which looks like a real index.
     */
    public ProductDetails2() {
        indexI0 = -1;
    }

    // Leaves indexI0 at 0 instead of -1
    public ProductDetails2(int i) {}
}
