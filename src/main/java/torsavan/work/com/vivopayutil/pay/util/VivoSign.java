/*
 * Builds a signed payment request for the vivo union SDK. getSignature copies the order and role
 * fields into a map keyed by parameter names, then has VivoSignUtils sign the map with signKey.
 * createPayInfo computes that signature and sets the same values, together with the signature and
 * the user id, on a VivoPayInfo builder. The signature is computed from the map while the builder
 * carries the values that are sent, so a field change should be made in both methods.
 */
package torsavan.work.com.vivopayutil.pay.util;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;
import java.util.Map;

import torsavan.work.com.vivopayutil.pay.bean.OrderBean;

public class VivoSign {

    /**
     * orderBean and its role info must be non-null. The role bean is fetched again for each field,
     * and a null role bean throws NullPointerException at the first such call.
     */
    public static String getSignature(OrderBean orderBean, String appId, String signKey) {
        Map<String,String> map = new HashMap<>();
        // These map keys are the parameter names that get signed. Some differ from the builder
        // setter names: for example, "cpOrderNumber" pairs with setCpOrderNo, "vip" with
        // setVipLevel, and "level" with setRoleLevel.
        map.put("appId",appId);
        map.put("cpOrderNumber", orderBean.getCpOrderNumber());
        map.put("extInfo", orderBean.getExtInfo());
        map.put("notifyUrl", orderBean.getNotifyUrl());
        map.put("orderAmount", orderBean.getOrderAmount());
        map.put("productDesc", orderBean.getProductDesc());
        map.put("productName", orderBean.getProductName());
        map.put("balance", orderBean.getRoleInfoBean().getBalance());
        map.put("vip", orderBean.getRoleInfoBean().getVip());
        map.put("level", orderBean.getRoleInfoBean().getLevel());
        map.put("party", orderBean.getRoleInfoBean().getParty());
        map.put("roleId", orderBean.getRoleInfoBean().getRoleId());
        map.put("roleName", orderBean.getRoleInfoBean().getRoleName());
        map.put("serverName", orderBean.getRoleInfoBean().getServerName());
        // The signing and the ordering of the map entries are left to VivoSignUtils; HashMap
        // itself keeps no particular order.
        return VivoSignUtils.getVivoSign(map, signKey);
    }

    /**
     * uid goes only to setExtUid and is not among the signed fields.
     */
    public static VivoPayInfo createPayInfo(String uid, OrderBean orderBean, String appId, String signKey){
        // Computed first, from the same orderBean and appId that fill the builder, so the signed
        // values match the ones sent.
        String signature = getSignature(orderBean,appId,signKey);
        return new VivoPayInfo.Builder()
                .setAppId(appId)
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                .setBalance(orderBean.getRoleInfoBean().getBalance())
                .setVipLevel(orderBean.getRoleInfoBean().getVip())
                .setRoleLevel(orderBean.getRoleInfoBean().getLevel())
                .setParty(orderBean.getRoleInfoBean().getParty())
                .setRoleId(orderBean.getRoleInfoBean().getRoleId())
                .setRoleName(orderBean.getRoleInfoBean().getRoleName())
                .setServerName(orderBean.getRoleInfoBean().getServerName())
                .setVivoSignature(signature)
                .setExtUid(uid)
                .build();
    }
}
