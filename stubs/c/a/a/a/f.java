// Stand-in for Play Billing's purchase flow parameters (BillingFlowParams).
package c.a.a.a;

import java.util.ArrayList;

public class f {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<k> f;
    public boolean g;
}
