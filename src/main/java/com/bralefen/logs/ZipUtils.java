/*
 * Zip helpers over java.util.zip: zip and zipTxtFiles archive a file or a directory tree
 * recursively, keeping the top folder in entry names, with zipTxtFiles taking only .txt files.
 * unzip extracts into a directory, and openZipEntry and listZipEntries read an existing archive.
 * unzip, zip and zipTxtFiles are synchronized on the class, so they run one at a time. The two
 * archiving methods swallow errors and delete their partial output.
 */
package com.bralefen.logs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils
{
    /**
     * Copy buffer for unzip; the archiving helpers use their own 4 KB buffers.
     */
    private static final int BUFFER_SIZE = 1024;

    public synchronized static void unzip(String zipFile,String locate) throws IOException
    {
        java.io.InputStream is;
        ZipInputStream zis;

        is = new FileInputStream(zipFile);
        zis = new ZipInputStream(is);
        ZipEntry ze = null;

        byte[] buf = new byte[BUFFER_SIZE];
        try {
        // Every extracted path must start with this canonical prefix, and the trailing separator
        // keeps /out2 from matching /out.
        String destPath = new File(locate).getCanonicalPath() + File.separator;

        while((ze = zis.getNextEntry()) != null) {
            String fileName = ze.getName();

            // skip entries that would end up outside the target directory
            if(!(new File(locate+File.separator+fileName).getCanonicalPath() + File.separator).startsWith(destPath))
                continue;

            if(ze.isDirectory()) {
                // Directory entry names end in a slash, which is trimmed before mkdirs.
                String dirName = fileName.substring(0,fileName.length() - 1);
                new File(locate+File.separator+dirName).mkdirs();
            }
            else{
                File file = new File(locate+File.separator+fileName);
                // Parents are created because a file entry can arrive before its directory entry,
                // or without one.
                file.getParentFile().mkdirs();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                int readLen = 0;
                // read returns -1 at the end of the current entry, not the whole archive, so each
                // file gets only its own bytes.
                while((readLen = zis.read(buf))!=-1){
                    fos.write(buf,0,readLen);
                    fos.flush();
                }
                } finally {
                fos.close();
                }
            }
        }
        } finally {
        // Closing the ZipInputStream also closes the FileInputStream beneath it.
        zis.close();
        }
    }

    /**
     * Archives src, either a file or a whole directory. Entry names are relative to the parent of
     * src, so the top folder is kept: /a/logs/x.txt becomes logs/x.txt. Errors are swallowed, so
     * callers must check that dst exists; a failed archive is deleted.
     */
    public synchronized static void zip(String src, String dst)
    {
        try{
            ZipOutputStream zipper = new ZipOutputStream(new FileOutputStream(dst));
            try {
            File file = new File(src);
            String base = file.getParent();
            addToZip(base + java.io.File.separator, file.getName(), zipper);

            // must call
            zipper.finish();
            } finally {
            zipper.close();
            }
        }
        catch (Exception e)
        {
            new File(dst).delete();
        }
    }

    /**
     * Same layout as zip, but files whose names do not end in .txt, compared case-insensitively,
     * are left out; directories are still walked.
     */
    public synchronized static void zipTxtFiles(String src, String dst)
    {
        try
        {
            ZipOutputStream zipper = new ZipOutputStream(new FileOutputStream(dst));
            try {
            File file = new File(src);
            String base = file.getParent();
            addTxtToZip(base + java.io.File.separator, file.getName(), zipper);
            zipper.finish();
            } finally {
            zipper.close();
            }
        }
        catch (Exception e)
        {
            new File(dst).delete();
        }
    }

    private static void addTxtToZip(String base, String name, ZipOutputStream zipper) throws IOException
    {
        if(zipper == null) return ;
        File file = new File(base + name);
        if(file.isFile())
        {
            // LOG.TXT qualifies, while notes.log is skipped without any entry.
            if(name.toLowerCase().endsWith(".txt"))
            {
                ZipEntry zipEntry = new ZipEntry(name);
                FileInputStream fis = new FileInputStream(file);
                try {
                zipper.putNextEntry(zipEntry);

                byte[] buffer = new byte[1024 * 4];
                int len = 0;
                while((len = fis.read(buffer)) != -1)
                {
                    zipper.write(buffer, 0, len);
                }
                zipper.closeEntry();
                } finally {
                fis.close();
                }
            }
        }
        else
        {
            String childs[] = file.list();
            // A directory that holds only non-txt files produces no entry at all, because the
            // empty-directory entry below is written only when list returns nothing.
            if(childs.length > 0)
            {
                for(int i = 0; i < childs.length; i++)
                {
                    addTxtToZip(base, name + java.io.File.separator + childs[i], zipper);
                }
            }
            else
            {
                // The trailing separator marks a directory entry, so an empty folder is kept in
                // the archive.
                ZipEntry zipEntry = new ZipEntry(name + java.io.File.separator);
                zipper.putNextEntry(zipEntry);
                zipper.closeEntry();
            }
        }
    }

    /**
     * Writes base+name recursively: a file becomes one entry named by its relative name, a
     * directory recurses into its children with name extended by a separator, and an empty
     * directory becomes a single entry such as logs/.
     */
    private static void addToZip(String base, String name, ZipOutputStream zipper) throws IOException
    {
        if(zipper == null)
            return ;
        File file = new File(base + name);
        if(file.isFile())
        {
            ZipEntry zipEntry = new ZipEntry(name);
            FileInputStream fis = new FileInputStream(file);
            try {
            zipper.putNextEntry(zipEntry);

            byte[] buffer = new byte[1024 * 4];
            int len = 0;
            while ((len = fis.read(buffer)) != -1)
            {
                zipper.write(buffer, 0, len);
            }
            zipper.closeEntry();
            } finally {
            fis.close();
            }
        }
        else
        {
            String childs[] = file.list();
            // list returns null for a path that is neither file nor directory, so a missing src
            // throws here and zip then deletes dst.
            if(childs.length > 0)
            {
                for(int i = 0; i < childs.length; i++)
                {
                    addToZip(base, name + java.io.File.separator + childs[i], zipper);
                }
            }
            else
            {
                ZipEntry zipEntry = new ZipEntry(name + java.io.File.separator);
                zipper.putNextEntry(zipEntry);
                zipper.closeEntry();
            }
        }
    }

    /**
     * Opens the archive and returns the raw stream of the named entry; the ZipFile stays open
     * while that stream is read.
     */
    public static InputStream openZipEntry(String zip, String name) throws IOException
    {
        ZipFile zipFile = new ZipFile(zip);
        ZipEntry entry = zipFile.getEntry(name);
        InputStream stream = zipFile.getInputStream(entry);
        return stream;
    }

    /**
     * Reads entries in order and returns them as relative File objects, with the trailing slash
     * trimmed from directory names; flagDir and flagFile choose which kinds are kept, so both
     * false gives an empty list.
     */
    public static List<File> listZipEntries(String zip, boolean flagDir, boolean flagFile) throws IOException
    {
        List<File> lst = new ArrayList<File>();
        File file;
        java.io.InputStream is;
        ZipInputStream zis;
        is = new FileInputStream(zip);
        zis = new ZipInputStream(is);
        ZipEntry ze = null;

        try {
        while((ze = zis.getNextEntry())!=null)
        {
            String fileName = ze.getName();
            if(ze.isDirectory())
            {
                fileName = fileName.substring(0,fileName.length() - 1);
                file = new File(fileName);
                if(flagDir)
                    lst.add(file);
            }
            else
            {
                file = new File(fileName);
                if(flagFile)
                    lst.add(file);
            }
        }
        } finally {
        zis.close();
        }
        return lst;
    }
}
