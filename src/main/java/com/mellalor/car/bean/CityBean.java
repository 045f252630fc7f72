/*
 * Holds one city node with its id, parent id, name and depth, and can produce a shallow copy of
 * itself through clone.
 */
package com.mellalor.car.bean;

public class CityBean implements Cloneable {
    private int Id;
    private int ParentId;
    private String Name;
    private int Deep;

    public CityBean() {
    }

    /**
     * The last argument is stored unchanged as Deep; no depth is worked out from the parent here,
     * so the caller must pass the value it wants kept.
     */
    public CityBean(int id, int parentId, String name, int parentDeep) {
        Id = id;
        ParentId = parentId;
        Name = name;
        Deep = parentDeep;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getDeep() {
        return Deep;
    }

    public void setDeep(int deep) {
        Deep = deep;
    }

    /**
     * Object.clone copies all four fields into a new instance; since the class implements
     * Cloneable the catch branch is not reached, though if it were the method would return null.
     */
    @Override
    public Object clone() {
        CityBean o = null;
        try {
            o = (CityBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
