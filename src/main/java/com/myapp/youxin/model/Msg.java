/*
 * Plain message record whose six fields map one-to-one onto the columns DBMsg writes. date is in
 * milliseconds, type 3 marks a timestamp row, and description names the kind of chat, such as
 * groupChat or privilege.
 */
package com.myapp.youxin.model;

public class Msg {
    private int sender, accepter, groupId, type;
    private String description;
    private long date;

    public int getSender() { return sender; }
    public void setSender(int sender) { this.sender = sender; }
    public int getAccepter() { return accepter; }
    public void setAccepter(int accepter) { this.accepter = accepter; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
}
