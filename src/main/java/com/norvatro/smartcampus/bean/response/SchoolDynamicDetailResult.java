/*
 * Holds the details of one item: its text, picture, favor state and favor count, and a reference
 * flag with a reference address. The getters and setters only copy values in and out.
 */
package com.norvatro.smartcampus.bean.response;

public class SchoolDynamicDetailResult {

    private String content;
    /**
     * An int code, not a boolean. The class gives no meaning to its values, and it defaults to 0.
     */
    private int favorStatus;
    private int favorTotal;
    private String id;
    /**
     * Also an int code, paired with referenceUrl. Nothing here checks that referenceUrl is set
     * when this is non-zero.
     */
    private int isReference;
    private String pic;
    private String referenceUrl;

    public String getContent() {
        return content;
    }

    public int getFavorStatus() {
        return favorStatus;
    }

    public int getFavorTotal() {
        return favorTotal;
    }

    public String getId() {
        return id;
    }

    public int getIsReference() {
        return isReference;
    }

    public String getPic() {
        return pic;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFavorStatus(int favorStatus) {
        this.favorStatus = favorStatus;
    }

    public void setFavorTotal(int favorTotal) {
        this.favorTotal = favorTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsReference(int isReference) {
        this.isReference = isReference;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setReferenceUrl(String referenceUrl) {
        this.referenceUrl = referenceUrl;
    }
}
