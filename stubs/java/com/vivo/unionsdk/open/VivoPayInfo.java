package com.vivo.unionsdk.open;

/**
 * Stand-in for vivo's billing SDK, which no registry serves: the pay request that the game hands
 * to it. Only the builder and the signature are here.
 */
public class VivoPayInfo {
    private final String vivoSignature;

    /**
     * In this stub the built object keeps only the signature, and every other builder value stays
     * behind in the builder. vivo's billing SDK, by contrast, sends the order and role fields
     * along with the pay request.
     */
    private VivoPayInfo(Builder builder) {
        vivoSignature = builder.vivoSignature;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }

    public static class Builder {
        private String appId, cpOrderNo, extInfo, notifyUrl, orderAmount, productDesc, productName;
        private String balance, vipLevel, roleLevel, party, roleId, roleName, serverName;
        private String vivoSignature, extUid;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            this.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            this.extInfo = extInfo;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            this.productDesc = productDesc;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public Builder setRoleLevel(String roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder setParty(String party) {
            this.party = party;
            return this;
        }

        public Builder setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            this.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            this.extUid = extUid;
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(this);
        }
    }
}
