package com.callano.clean.data.entity;

//降温忽略名单中的应用 (FinalDb 表)
public class IgnoreApp {
    public int id;
    public String packageName;
}
