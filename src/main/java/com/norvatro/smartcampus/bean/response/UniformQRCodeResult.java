/*
 * Splits a scan answer into two nested beans: ClothesBean for the garment and StudentBean for the
 * bound student. Both are reached only through getters, and either is null if it was never set.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 校服二维码：校服信息，bindingType为0表示未绑定，已绑定时带学生信息
 */
public class UniformQRCodeResult {
    private int bindingType;
    private ClothesBean clothes;
    /**
     * With bindingType 0 there is no bound student, so check bindingType before reading this;
     * calling getStudent().getStudentName() on an unbound code can throw NullPointerException.
     */
    private StudentBean student;

    public int getBindingType() {
        return bindingType;
    }

    public ClothesBean getClothes() {
        return clothes;
    }

    public StudentBean getStudent() {
        return student;
    }

    /**
     * Name, colour and size are free-form strings, not codes.
     */
    public static class ClothesBean {
        private String pic;
        private String clothesName;
        private String clothesColor;
        private String clothesSize;

        public String getPic() {
            return pic;
        }

        public String getClothesName() {
            return clothesName;
        }

        public String getClothesColor() {
            return clothesColor;
        }

        public String getClothesSize() {
            return clothesSize;
        }
    }

    /**
     * Every field is a string, phone and studentNo included, so leading zeros survive.
     */
    public static class StudentBean {
        private String pic;
        private String phone;
        private String studentName;
        private String className;
        private String studentNo;
        private String schoolName;

        public String getPic() {
            return pic;
        }

        public String getPhone() {
            return phone;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getClassName() {
            return className;
        }

        public String getStudentNo() {
            return studentNo;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
