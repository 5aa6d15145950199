/*
 * Holds a teacher contact (id, name, phone, head image and a first-letter string for the name) and
 * orders contacts by that first-letter string.
 */
package com.norvatro.smartcampus.bean.response;

import androidx.annotation.NonNull;

public class TeacherContactResult implements Comparable<TeacherContactResult> {

    private String headImage;
    private String id;
    private String name;
    private String nameFirstLetter;
    private String phone;

    /**
     * Uses String.compareTo on nameFirstLetter, which compares by character code and is
     * case-sensitive: "A" vs "B" gives -1, and "Z" (90) sorts before "a" (97). Equal letters give
     * 0 whatever the full names are. A null nameFirstLetter on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(@NonNull TeacherContactResult result) {
        String num1 = this.getNameFirstLetter();
        String num2 = result.getNameFirstLetter();
        return num1.compareTo(num2);
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
    }

    public String getPhone() {
        return phone;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
