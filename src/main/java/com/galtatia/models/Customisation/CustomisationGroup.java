/*
 * Describes one group of customisation choices: a list of CustomisationData entries with a label
 * and description, plus four boolean flags for how the group is presented or treated. Values pass
 * through the setters untouched.
 */
package com.galtatia.models.Customisation;

import java.util.List;

public class CustomisationGroup {

    /**
     * Null until setDataList is called; the getter hands back the same list, so changes made
     * through it show up in this group.
     */
    private List<CustomisationData> dataList;
    private String groupLabel;
    private String groupDescription;
    /**
     * The four flags start false and are independent: no setter clears the others, so radio and
     * checkbox can both be true at once.
     */
    private boolean isRadio = false;
    private boolean isCheckBox = false;
    private boolean isScrollView = false;
    private boolean isIntrinsic = false;



    public List<CustomisationData> getDataList() {
        return dataList;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public boolean isIntrinsic() {
        return isIntrinsic;
    }

    public boolean isRadio() {
        return isRadio;
    }

    public boolean isScrollView() {
        return isScrollView;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

    public void setDataList(List<CustomisationData> dataList) {
        this.dataList = dataList;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setIntrinsic(boolean intrinsic) {
        isIntrinsic = intrinsic;
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
    }

    public void setScrollView(boolean scrollView) {
        isScrollView = scrollView;
    }
}
