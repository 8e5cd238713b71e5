/*
 * Writes and reads whole text files under the folder from GeneralFunction.getLokasiData, either
 * directly or inside a named subfolder, creating the folder first when it is missing. Writers
 * replace the file's contents and report success as a boolean. Readers return the text, or an
 * empty string when the file is absent or reading fails. IOExceptions are printed, not thrown.
 */
package com.landenia.bwi.barcodescanner.fungsi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class InputOutputFile {
    public boolean writeFile(String nama_file, String isi_file){
        try{
            File dir = new File(GeneralFunction.getLokasiData());
            // The result of mkdirs is not checked; if the folder still does not exist, the
            // FileWriter below throws and false is returned.
            if (!dir.exists()){
                dir.mkdirs();
            }

            File myFile    = new File(dir,nama_file);
            // A FileWriter opened without the append flag truncates the file, so append here
            // writes isi_file as the whole new content; the finally closes the writer even when
            // writing fails.
            FileWriter fWriter = new FileWriter(myFile);

            try {
                fWriter.append(isi_file);
                fWriter.flush();
            } finally {
                fWriter.close();
            }

            return true;
        }catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }

    public String readFile(String nama_file){

        StringBuilder text = new StringBuilder();

        BufferedReader br = null;
        try {
            File dir = new File(GeneralFunction.getLokasiData());
            if (!dir.exists()){
                dir.mkdirs();
            }

            File myFile    = new File(dir,nama_file);
            if (myFile.exists()) {
                br = new BufferedReader(new FileReader(myFile));
                String line;

                // readLine strips line breaks and they are not added back, so a file with lines
                // "a" and "b" comes back as "ab".
                while ((line = br.readLine()) != null) {
                    text.append(line);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (br!=null) {
                try{
                    br.close();
                }catch (IOException e){

                }
            }
        }
        return text.toString();
    }

    /**
     * Same as writeFile(nama_file, isi_file) but inside a subfolder, with the same result.
     */
    public boolean writeFile(String dir, String filename, String isi_file){
        try {
            // dir is joined to the base path as plain text, so it may hold nested folders such as
            // "x/y", and mkdirs creates all of them.
            File dirs = new File(GeneralFunction.getLokasiData()+dir+File.separator);
            if (!dirs.exists()){
                dirs.mkdirs();
            }

            File myFile    = new File(dirs,filename);
            FileWriter fWriter = new FileWriter(myFile);

            try {
                fWriter.append(isi_file);
                fWriter.flush();
            } finally {
                fWriter.close();
            }

            return true;
        }catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }

    public String readFile(String dir, String filename){

        StringBuilder text = new StringBuilder();

        BufferedReader br = null;
        try {
            // The subfolder is created here even though the method only reads.
            File dirs = new File(GeneralFunction.getLokasiData()+dir+File.separator);
            if (!dirs.exists()){
                dirs.mkdirs();
            }
            File myFile    = new File(dirs,filename);
            if (myFile.exists()) {
                br = new BufferedReader(new FileReader(myFile));
                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (br!=null) {
                try{
                    br.close();
                }catch (IOException e){

                }
            }
        }
        return text.toString();
    }
}
