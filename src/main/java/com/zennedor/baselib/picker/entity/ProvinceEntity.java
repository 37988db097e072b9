package com.zennedor.baselib.picker.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of data/province_data.json with its cities and their areas; the picker shows name.
 */
public class ProvinceEntity implements IPickerViewData {
    private String name;
    private String code;
    private List<Citys> citylist;

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Citys> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<Citys> citylist) {
        this.citylist = citylist;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Citys implements IPickerViewData {
        private String name;
        private String code;
        private List<Areas> arealist;

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<Areas> getArealist() {
            return arealist;
        }

        public void setArealist(List<Areas> arealist) {
            this.arealist = arealist;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class Areas implements IPickerViewData {
            private String name;
            private String code;

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
