/*
 * Binds tweet maps held in the base adapter's listItem to recycled item_tweet rows. The VIP level
 * picks the label and the content colour, HTML content is rendered with face images, and the
 * avatar and delete views carry the row's user id or position in their tags for their click
 * handlers. Deletion is optimistic: the row is removed at once, put back at the same index if the
 * server call fails, and on success the tweet's image files are deleted from the image host.
 */
package com.myapp.youxin.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.youxin.R;
import com.myapp.youxin.action.Action;
import com.myapp.youxin.action.FileTask;
import com.myapp.youxin.action.ImgLoader;
import com.myapp.youxin.action.UserAction;
import com.myapp.youxin.model.User;
import com.myapp.youxin.myapp.MyApp;
import com.myapp.youxin.ui.tweet.TweetActivity;
import com.myapp.youxin.utils.CommonUtil;
import com.myapp.youxin.utils.ScreenUtil;
import com.myapp.youxin.utils.TweetUtil;
import com.myapp.youxin.view.FaceImageGetter;
import com.myapp.youxin.view.NickView;
import com.telvitor.cmn.action.JsonTask;
import com.telvitor.cmn.adapter.MyBaseAdapter;
import com.telvitor.cmn.dialog.SelectDialog;
import com.telvitor.cmn.listener.TaskListener;

import java.util.Map;

public class TweetListAdapter extends MyBaseAdapter{

    private TweetActivity act;
    private MyApp app;

    public TweetListAdapter(TweetActivity act) {
        super(act);
        this.act=act;
        app=MyApp.getApp(act);
    }

    /**
     * Reads listItem at position-1, unlike getView, which indexes with position directly; for
     * example, getItem(1) returns the first element. The three image keys are nulled on the stored
     * map itself, so the list entry changes too.
     */
    @Override
    public Map<String, Object> getItem(int position){
        Map<String,Object> item=listItem.get(position-1);
        item.put("img", null);
        item.put("img1", null);
        item.put("img2", null);
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in its tag. Recycled rows reuse the
        // holder, so every view below is set on every branch to avoid showing values left over
        // from another tweet.
        ViewHolder holder=null;
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.item_tweet, null);
            holder=new ViewHolder();
            holder.iv=convertView.findViewById(R.id.item_tweet_img);
            holder.images=convertView.findViewById(R.id.item_tweet_images);
            holder.nickname=convertView.findViewById(R.id.item_tweet_nickname);
            holder.vip=convertView.findViewById(R.id.item_tweet_vip);
            holder.content=convertView.findViewById(R.id.item_tweet_content);
            holder.date=convertView.findViewById(R.id.item_tweet_date);
            holder.praise=convertView.findViewById(R.id.item_tweet_praise);
            holder.praiseCount=convertView.findViewById(R.id.item_tweet_praiseCount);
            holder.postCount=convertView.findViewById(R.id.item_tweet_postCount);
            holder.delete=convertView.findViewById(R.id.item_tweet_delete);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        Map<String,Object> item=listItem.get(position);

        // vip must be present as an Integer. A value of 0 or less clears the label and uses grey;
        // 1 to 11 shows, for example, "VIP3" in pink; 12 or more shows the "VIP年" label in purple.
        int vip=(Integer)item.get("vip");
        if(vip>0){
            if(vip>=12){
                holder.content.setTextColor(0xffd60fd8);
                holder.vip.setText("VIP年");
            }else{
                holder.vip.setText("VIP"+vip);
                holder.content.setTextColor(0xfffb4e87);
            }
        }else{
            holder.vip.setText("");
            holder.content.setTextColor(0xff555555);
        }

        // NickView is given the whole item map rather than a single string.
        holder.nickname.setText(item);
        String content=(String) item.get("content");
        // FaceImageGetter supplies the drawables for img tags inside the content HTML.
        Spanned span=Html.fromHtml(content, new FaceImageGetter(act,0),null);
        holder.content.setText(span);
        holder.praiseCount.setText("  "+CommonUtil.getInt(item.get("praise")));
        holder.postCount.setText("  "+CommonUtil.getInt(item.get("postCount")));
        holder.praise.setTag(position);
        // The date line is the formatted "last" time, followed by three spaces and the location
        // when one is present.
        String date=CommonUtil.getTime(item.get("last"));
        if(item.get("location")!=null)
            date=date+"   "+item.get("location");
        holder.date.setText(date);

        User user=app.getCurrentUser();
        int userId=(Integer)item.get("userId");
        // Delete is shown for the tweet's author or when the current user's admin value is
        // negative. INVISIBLE keeps the button's space, so the row layout does not shift.
        if(userId==user.getId()||user.getAdmin()<0){
            holder.delete.setVisibility(View.VISIBLE);
        }else{
            holder.delete.setVisibility(View.INVISIBLE);
        }

        // The width handed to the image layout is getWip minus 30dp, converted to pixels.
        float width=ScreenUtil.getWip(act)-ScreenUtil.dip2px(act, 30);
        TweetUtil.setImageLayout(holder.images,act,item,width);

        ImgLoader.loadAvator(act, holder.iv, item.get("avator"));
        // The click handler reads the user id back from the tag, which is reset on every bind of
        // the row.
        holder.iv.setTag(userId);
        holder.iv.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                int userId=(Integer)v.getTag();
                UserAction.toCard(act,userId);
            }
        });

        // The handler reads the row's position from the tag and passes it to the confirmation
        // dialog.
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                final int position=(Integer) v.getTag();
                deleteDialog(position);
            }
        });

        return convertView;
    }

    public class ViewHolder{
        public ImageView iv;
        public LinearLayout images;
        public NickView nickname;
        public TextView vip;
        public TextView content;
        public TextView date;
        public ImageView praise;
        public TextView praiseCount;
        public TextView postCount;
        public TextView delete;
    }

    /**
     * Asks for confirmation before deleting. On confirm, it sends themeDelete with the tweet's id
     * and removes the row immediately, without waiting for the reply.
     */
    public void deleteDialog(final int position){
        SelectDialog dialog=new SelectDialog(act,"确认要删除吗?");
        dialog.setOnSelectListener(new SelectDialog.OnSelectListener(){
            public void onConfirm() {
                // The item reference is kept so that it can be reinserted on failure and its image
                // URLs read on success.
                final Map<String,Object> item=listItem.get(position);
                int id=(Integer) item.get("id");
                Action action = Action.build(app, "themeDelete", "theme");
                action.put("themeId",id);

                // The entry is removed before the request starts, so the row disappears at once.
                listItem.remove(position);
                notifyDataSetChanged();

                JsonTask task = new JsonTask(action);
                task.start(new TaskListener(){
                    public void onExecute(Map<String, Object> map) {
                        // images holds URLs separated by "|", and the regex [|] splits on the
                        // literal pipe. For example, "a|b" produces two delete requests. A null or
                        // empty value means the tweet had no images.
                        String urls=(String) item.get("images");
                        if(urls!=null&&!urls.equals("")){
                            String[] arr=urls.split("[|]");
                            for(String s:arr){
                                FileTask.delByUrl(s ,null);
                            }
                        }
                    }
                    public void onErr(String json, String err) {
                        // Puts the entry back at its old index and refreshes the list, undoing the
                        // optimistic removal.
                        listItem.add(position, item);
                        notifyDataSetChanged();
                    }
                });
            }
            public void onCancel() {
            }
        });
    }

}
