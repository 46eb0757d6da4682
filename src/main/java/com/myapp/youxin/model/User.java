/*
 * Profile bean that fastjson fills from server JSON at login, on the user card and in test
 * sign-in. Its property names must therefore match the JSON keys exactly, including the spellings
 * adress and avator. The password is kept in memory along with the rest of the profile.
 */
package com.myapp.youxin.model;

public class User {
    private int id, value, vip, role, admin;
    /**
     * avator holds a path relative to the image host, and ImgLoader puts the host in front of it.
     * A null or empty value means no avatar is loaded.
     */
    private String username, password, nickname, note, adress, birthday, emotion, avator;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getAdress() { return adress; }
    public void setAdress(String adress) { this.adress = adress; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getEmotion() { return emotion; }
    public void setEmotion(String emotion) { this.emotion = emotion; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
    public String getAvator() { return avator; }
    public void setAvator(String avator) { this.avator = avator; }
    public int getVip() { return vip; }
    public void setVip(int vip) { this.vip = vip; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public int getAdmin() { return admin; }
    public void setAdmin(int admin) { this.admin = admin; }
}
