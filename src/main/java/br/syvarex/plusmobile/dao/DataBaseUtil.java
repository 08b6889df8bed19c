/*
 * Copies the app's plusmobile.sqlite database file to a plus folder on external storage, creating
 * the folder when absent. The copy is a raw byte transfer of the whole file through file channels,
 * replacing any earlier backup of the same name.
 */
package br.syvarex.plusmobile.dao;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DataBaseUtil {

	final static String DATABASE_NAME = "plusmobile.sqlite";
	/**
	 * Built once when the class loads, from the external storage root at that moment.
	 */
	final static String FOLDER_EXTERNAL_DIRECTORY =
	Environment.getExternalStorageDirectory() + "/plus";

/**  * Copia o Banco de Dados para o armazenamento externo  */  
public static void copyDatabaseToExtStg(Context context) throws IOException {  
// set folder  
File folderDir = new File(FOLDER_EXTERNAL_DIRECTORY);  
if(!folderDir.exists()) {  
// create folder  
folderDir.mkdirs();  
}

// set databases  
File backupFile = new File(folderDir, DATABASE_NAME);  
File databaseFile = context.getDatabasePath(DATABASE_NAME);

// copy databases  
if (databaseFile.exists()) {  
// When the app has no such database yet, nothing is copied and no error is raised.
copy(databaseFile, backupFile);  
}  
}

// copy  
static void copy(File src, File dst) throws IOException {  
FileInputStream in = new FileInputStream(src);  
FileChannel inChannel = in.getChannel();

FileOutputStream out = new FileOutputStream(dst);  
FileChannel outChannel = out.getChannel();

// Transfers inChannel.size() bytes starting at position 0; the output stream was opened without
// append, so an older backup is truncated first.
outChannel.transferFrom(inChannel, 0, inChannel.size());

inChannel.close();  
in.close();

outChannel.close();  
out.close();  
}
}
