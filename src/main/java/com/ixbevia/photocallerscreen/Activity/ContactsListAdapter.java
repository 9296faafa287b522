/*
 * Backs the contact list. Each row shows one ContactDetail's name, number and photo, with a
 * checkbox that is ticked when the database holds a photo entry for that number. Ticking a box
 * stores the contact's name and trimmed number in static helper fields and opens the image picker
 * on the hosting activity, whose result handler later saves the entry; unticking deletes it. The
 * displayed list is the caller's own list, while a private copy taken at construction lets filter
 * rebuild it from the full set.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.photocallerscreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The caller's list, not a copy: filter clears and refills it in place, so the caller sees the
     * same changes.
     */
    private List<ContactDetail> ContactDetail_list;
    private Context context;
    private DatabaseHandler dbHandler;
    /**
     * Overwritten by each getView call with the lookup result for the row being bound; the click
     * handlers do not read it.
     */
    private ContactData contact;

    /**
     * Snapshot of every row present when the adapter was built; filter always draws from it, so
     * rows dropped from the shown list can come back.
     */
    private ArrayList<ContactDetail> arraylist;

    public ContactsListAdapter(Context context,
                               ArrayList<ContactDetail> contactList) {
        try {
            this.context = context;
            this.ContactDetail_list = contactList;
            context.getContentResolver();
            mInflater = LayoutInflater.from(context);
            contact = new ContactData(0, null, null, null);
            dbHandler = new DatabaseHandler(context);
            arraylist = new ArrayList<>();
            arraylist.addAll(ContactDetail_list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return ContactDetail_list.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A holder is inflated and tagged only for a new row; recycled views reuse the holder
        // stored in their tag.
        if (view == null) {
            try {
                view = mInflater.inflate(R.layout.contacts_row, null);
                AppViewHolder newHolder = new AppViewHolder(this);

                newHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                newHolder.tv_details = (TextView) view.findViewById(R.id.tv_details);
                newHolder.iv_photo = (CircleImageView) view.findViewById(R.id.iv_photo);
                newHolder.checklist = (CheckBox) view.findViewById(R.id.checklist);
                view.setTag(newHolder);
            } catch (Exception e) {
                e.printStackTrace();
                return parent;
            }
        }
        final AppViewHolder holder = (AppViewHolder) view.getTag();
        final String contact_name = ContactDetail_list.get(position).getContact_name();
        holder.setTxtName(contact_name);
        String contact_number = ContactDetail_list.get(position).getContact_number();
        holder.setTxtContact(contact_number);

        // check if photo not null
        Bitmap bmPhoto = ContactDetail_list.get(position).getContact_photo();
        // Rows without a contact photo show the bundled default image, decoded again on every
        // bind.
        if (bmPhoto == null) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.user_img);
            holder.setImgLogo(icon);
        } else {
            holder.setImgLogo(bmPhoto);
        }

        // Strips spaces and every character except digits and '+', then keeps at most the last 10
        // characters as the key, so '+91 98765 43210' becomes '+919876543210' and then
        // '9876543210'. The same key is used for the lookup, the delete and the picker, so it must
        // match the number stored when the photo was saved.
        String number = contact_number.replaceAll(" ", "").replaceAll("[^0-9\\+]", "");
        final String numberKey;
        if (number.length() > 10) {
            numberKey = number.substring(number.length() - 10);
        } else {
            numberKey = number;
        }
        // A non-null result means a saved entry exists for this key. The checkbox is set on every
        // bind because a recycled view still shows the previous row's state.
        contact = dbHandler.getContact(numberKey);
        if (contact != null) {
            holder.checklist.setChecked(true);
        } else {
            holder.checklist.setChecked(false);
        }
        holder.checklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the new state after the click: ticked starts the
                // pick-and-crop flow, unticked removes the saved entry for this key.
                if (holder.checklist.isChecked()) {
                    openGalleryForContact(contact_name, numberKey);
                } else {

                    dbHandler.deleteContact(numberKey);
                    Toast.makeText(context, "Photo successfully remove from Contact...", Toast.LENGTH_SHORT).show();

                }
            }
        });
        return view;
    }

    /**
     * Request code 1 is handled by the activity's onActivityResult, which copies and crops the
     * picked image. The context must be an Activity, or the cast throws ClassCastException.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent,
                1);
    }

    /**
     * The static fields carry the row's name and number key across the activity result, since the
     * picker intent carries neither.
     */
    protected final void openGalleryForContact(String name, String no) {
        LittlePrincessHelper.openfromcontact = true;
        LittlePrincessHelper.contact_name = name;
        LittlePrincessHelper.contact_no = no;
        openGallery();
    }


    public class AppViewHolder {

        TextView tv_name, tv_details;
        CircleImageView iv_photo;
        CheckBox checklist;

        /**
         * The adapter argument is not used; the view fields are filled in by getView.
         */
        public AppViewHolder(ContactsListAdapter adapter) {
        }

        public void setTxtContact(String tv_details1) {
            tv_details.setText(tv_details1);
        }

        public void setTxtName(String tv_name1) {
            tv_name.setText(tv_name1);
        }

        public void setImgLogo(Bitmap iv_photo1) {
            iv_photo.setImageBitmap(iv_photo1);
        }

    }

    /**
     * Case-insensitive substring match on the display name using the default locale; an empty
     * query restores the full snapshot. Any exception, such as one from a row with a null name, is
     * printed, and the list keeps whatever was added before it, with no notifyDataSetChanged call.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            ContactDetail_list.clear();
            if (charText.length() == 0) {
                ContactDetail_list.addAll(arraylist);
            } else {
                for (ContactDetail wp : arraylist) {
                    if (wp.getContact_name().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        ContactDetail_list.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ContactDetail getItem(int position) {
        return ContactDetail_list.get(position);
    }

}
