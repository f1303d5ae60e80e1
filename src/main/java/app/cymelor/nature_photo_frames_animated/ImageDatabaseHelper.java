/*
 * Keeps images as PNG blobs in a SQLite table keyed by a text id. saveImage inserts a row,
 * deleteImage scans for the first row whose id matches and then deletes by that id, and loadImages
 * decodes every row into a map. The table is created on first open and dropped and recreated on
 * any version change, so an upgrade discards every stored image.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ImageDatabaseHelper extends SQLiteOpenHelper {
	
	public ImageDatabaseHelper(Context context) {
		// Database name and version 1; raising the version makes SQLiteOpenHelper call onUpgrade.
		super(context, "dbTest",null, 1);
	}

	/**
	 * The cursor reads below depend on this order: index 1 is image_id and index 2 is the image
	 * blob.
	 */
	private String[] columns = {"col_id", "image_id", "image_bitmap"};

    public void deleteImage(String imageId){
    	 SQLiteDatabase db = this.getWritableDatabase();
         Cursor cursor = db.query("ImageTable", columns, null, null, null, null, null);
         cursor.moveToFirst();
         while(!cursor.isAfterLast()) {
             String oldImageId = cursor.getString(1);
             // imageId must not be null, or equals throws.
             if(imageId.equals(oldImageId)) {
                // The where clause matches by id, so every row sharing that id is removed, not
                // just the scanned one.
                db.delete("ImageTable", "image_id = ?", new String[]{cursor.getString(1)});
                break;
             }
             cursor.moveToNext();
         }
         cursor.close();
         db.close();
    }
    
    public void saveImage(Bitmap image, String imageId) {
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put("image_id",imageId);
    	 ByteArrayOutputStream bos = new ByteArrayOutputStream();  
    	 // PNG is lossless, so the encoder ignores the quality value of 100.
    	 image.compress(Bitmap.CompressFormat.PNG, 100 , bos);  
    	 byte[] bArray = bos.toByteArray();
    	 values.put("image_bitmap", bArray);
    	 // No check for an existing id, so saving the same id twice leaves two rows.
    	 db.insert("ImageTable", null, values);
    	 db.close();      
    }
    
    public HashMap loadImages() {
         HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
         SQLiteDatabase db= this.getWritableDatabase();
         Cursor cursor = db.query("ImageTable", columns, null, null, null, null, null);
         cursor.moveToFirst();
         while(!cursor.isAfterLast()) {
             String imageId = cursor.getString(1);
             byte[] bArray = cursor.getBlob(2);
             Bitmap image = BitmapFactory.decodeByteArray(bArray,0, bArray.length);
             // Rows with the same id collapse: a later row replaces the earlier one in the map.
             images.put( imageId , image);
             cursor.moveToNext();
         }
         cursor.close();
         return images;
    }

     
     @Override
     public void onCreate(SQLiteDatabase db) {
         String CREATE_IMAGE_TABLE = "CREATE TABLE ImageTable"  + "(col_id INTEGER PRIMARY KEY ,image_id TEXT,image_bitmap TEXT )";
     db.execSQL(CREATE_IMAGE_TABLE);
     }
     
     @Override
     public void onUpgrade(SQLiteDatabase db, int old, int current) {
     String drop="DROP TABLE IF EXISTS ImageTable";
     db.execSQL(drop);
     // Drop, then recreate, which leaves an empty table at the new version.
     onCreate(db);
     } 
     
}
