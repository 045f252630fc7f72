package com.mellalor.car.bean;

import java.util.List;

/**
 * One province of assets/city2.json, as Gson reads it: its name, area code and cities, each city
 * with its districts (areas). The pickers add their own "全国", "全省" and "全市" entries, which
 * have a name only.
 */
public class CustomJsonBean {
    private String name;
    private String code;
    private List<CitiesBean> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    public static class CitiesBean {
        private String name;
        private String code;
        private List<AreasBean> areas;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }

        public static class AreasBean {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
