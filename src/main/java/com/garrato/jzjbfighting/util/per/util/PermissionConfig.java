/*
 * Holds the permissions to request together with the titles, messages, button texts and request
 * code for a permission prompt, and is built through the nested Builder. The constructor takes
 * each Builder field once and the class exposes only getters, so a built config does not change
 * through its own methods. Builder starts with Chinese default texts and request code 1000, so
 * callers set only what differs. permissions has no default and stays null unless setPermissions
 * is called.
 */
package com.garrato.jzjbfighting.util.per.util;

/**
 * 权限配置类
 */
public class PermissionConfig {
    private String[] permissions;
    private String dialogTitle;
    private String dialogMessage;
    private String overlayTitle;
    private String overlayMessage;
    private String positiveButtonText;
    private String negativeButtonText;
    private int requestCode;

    /**
     * Takes the Builder's values at the time of the call. The permissions array is stored by
     * reference, so later changes to the array given to setPermissions show through
     * getPermissions.
     */
    public PermissionConfig(Builder builder) {
        this.permissions = builder.permissions;
        this.dialogTitle = builder.dialogTitle;
        this.dialogMessage = builder.dialogMessage;
        this.overlayTitle = builder.overlayTitle;
        this.overlayMessage = builder.overlayMessage;
        this.positiveButtonText = builder.positiveButtonText;
        this.negativeButtonText = builder.negativeButtonText;
        this.requestCode = builder.requestCode;
    }

    // Getters
    public String[] getPermissions() { return permissions; }
    public String getDialogTitle() { return dialogTitle; }
    public String getDialogMessage() { return dialogMessage; }
    public String getOverlayTitle() { return overlayTitle; }
    public String getOverlayMessage() { return overlayMessage; }
    public String getPositiveButtonText() { return positiveButtonText; }
    public String getNegativeButtonText() { return negativeButtonText; }
    public int getRequestCode() { return requestCode; }

    /**
     * 构建器类
     */
    public static class Builder {
        private String[] permissions;
        private String dialogTitle = "权限申请";
        private String dialogMessage = "应用需要以下权限来提供完整功能";
        private String overlayTitle = "权限申请说明";
        private String overlayMessage = "系统正在请求以下权限，请根据提示操作";
        private String positiveButtonText = "同意";
        private String negativeButtonText = "取消";
        private int requestCode = 1000;

        /**
         * Each setter returns this so calls can chain, e.g. new
         * Builder().setPermissions(perms).setRequestCode(1001).build().
         */
        public Builder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder setDialogMessage(String dialogMessage) {
            this.dialogMessage = dialogMessage;
            return this;
        }

        public Builder setOverlayTitle(String overlayTitle) {
            this.overlayTitle = overlayTitle;
            return this;
        }

        public Builder setOverlayMessage(String overlayMessage) {
            this.overlayMessage = overlayMessage;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs. Changing a builder value afterwards does not alter configs
         * already built, except through a shared permissions array.
         */
        public PermissionConfig build() {
            return new PermissionConfig(this);
        }
    }
}
