/*
 * Checks VivoSign's order signature against a value worked out by hand, both when getSignature is
 * called directly and when the signature is carried on the VivoPayInfo built by createPayInfo.
 */
package torsavan.work.com.vivopayutil.pay.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import torsavan.work.com.vivopayutil.pay.bean.OrderBean;
import torsavan.work.com.vivopayutil.pay.bean.RoleInfoBean;

public class VivoSignTest {
    /**
     * MD5 of "appId=105000&balance=10&cpOrderNumber=order1&level=5&notifyUrl=notify&orderAmount=600
     * &productDesc=60 gems&productName=gems&roleId=r1&roleName=hero&serverName=s1&vip=1&" + MD5("secret"),
     * worked out apart from the code: the empty extInfo and party are left out.
     */
    private static final String SIGNATURE = "e2555f19e27eb47b93ef9d96db932076";

    /**
     * Party and extInfo are empty here so that the test covers the rule of leaving empty fields
     * out of the signed text.
     */
    private static OrderBean order() {
        RoleInfoBean role = new RoleInfoBean();
        role.setBalance("10");
        role.setVip("1");
        role.setLevel("5");
        role.setParty("");
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setServerName("s1");
        OrderBean order = new OrderBean();
        order.setCpOrderNumber("order1");
        order.setExtInfo("");
        order.setNotifyUrl("notify");
        order.setOrderAmount("600");
        order.setProductDesc("60 gems");
        order.setProductName("gems");
        order.setRoleInfoBean(role);
        return order;
    }

    @Test
    public void signatureFollowsTheRuleWithoutEmptyFields() {
        // The app id "105000" and key "secret" are the values used in the hand-worked text above
        // SIGNATURE.
        assertEquals(SIGNATURE, VivoSign.getSignature(order(), "105000", "secret"));
    }

    @Test
    public void payInfoCarriesTheSignature() {
        // The billing stub's VivoPayInfo keeps only the signature, which is enough to check that
        // createPayInfo passes it through unchanged.
        assertEquals(SIGNATURE, VivoSign.createPayInfo("uid1", order(), "105000", "secret").getVivoSignature());
    }
}
