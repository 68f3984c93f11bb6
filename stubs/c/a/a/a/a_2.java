// Stand-in for Play Billing's acknowledge parameters (AcknowledgePurchaseParams): the token.
package c.a.a.a;

public class a_2 {
    public String a;
}
