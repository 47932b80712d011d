/*
 * Stand-in for UpdateAppUtils' UiConfig (not served here): which update dialog to show. With
 * uiType "CUSTOM" and a layout id, the dialog is that layout (the only kind the stand-in shows).
 */
package model;

public class UiConfig {

    private String mUiType;
    private Integer mCustomLayoutId;

    public void setUiType(String uiType) {
        mUiType = uiType;
    }

    public String getUiType() {
        return mUiType;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        mCustomLayoutId = customLayoutId;
    }

    public Integer getCustomLayoutId() {
        return mCustomLayoutId;
    }
}
