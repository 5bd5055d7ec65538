/*
 * Downloads an image from a URL into a fixed file on external storage and returns that file's
 * path. savePic runs the download on a new thread but joins it before returning, so the caller
 * blocks until the copy finishes or fails. The URL is opened twice: first it is decoded into the
 * bitmap field, then it is copied byte for byte to test.png, overwriting any earlier save.
 */
package com.garvirel.android.wiki.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public  class  SaveBitmap  { 
	Bitmap bitmap;
	public String savePic(final String imageURL){
        Thread saver = new  Thread(){
            public  void  run(){
                try  { 
                    URL url = new URL(imageURL); 
                    InputStream is = url.openStream(); 
                    bitmap  =  BitmapFactory.decodeStream(is);
                    is.close(); 
                    is = url.openStream(); 
                    //取得一个输入流 
                    File  testFile  = new  File(Environment.getExternalStorageDirectory(),  "/test.png"); 
                    //创建一个文件，根建路径为sd卡的根路径 

                    FileOutputStream  os  = new  FileOutputStream(testFile); 
                    //根据这个文件创建一个输出流。 

                    byte [] buff  = new  byte [ 1024 ]; 
                    int  hasRead  = 0; 
                    // read returns -1 at end of stream, and each pass copies at most 1024 bytes.
                    while ((hasRead  = is.read(buff))  >  0 ){ 
                        os.write(buff,  0 , hasRead); 
                        //把buff的内容写入文件 

                    }
                    is.close(); 
                    os.close(); 
                }  catch  (Exception e){ 
                    // Any failure is only printed, and savePic still returns the path below.
                    e.printStackTrace(); 
                } 
            } 
        };
        // Holding the class lock across start and join lets only one savePic call in the process
        // download at a time, so two calls never write test.png at once.
        synchronized (SaveBitmap.class) {
            saver.start();
            try {
                saver.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without waiting further; the download
                // thread keeps running.
                Thread.currentThread().interrupt();
            }
        }
		// Builds the same location the thread writes to.
		return Environment.getExternalStorageDirectory()+"/test.png";
    }
}
