/*
 * Static file helpers for a Spring Boot service: recursive delete, chunked copy, whole-file UTF-8
 * read and write, and copying classpath resources out to disk. Most of them resolve paths against
 * the folder found by getProjectFolder, which locates the running jar or class folder through
 * ApplicationHome. getDefaultTempFolder creates a fresh random folder under that location, and
 * deleteTempFile can remove it again afterwards. Failures are wrapped in VciBaseException, and
 * streams are closed quietly in finally blocks. alertNotNull checks arguments given as value and
 * name pairs.
 */
package com.taltatro.starter.web.util;

import com.taltatro.starter.web.exception.VciBaseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.system.ApplicationHome;

/**
 * 静态方法的工具类
 **/
public class LocalFileUtil {
    /**
     * Used by getProjectFolder(Class) only when it is passed null; the no-argument overload passes
     * LocalFileUtil.class, so it never reaches this field.
     */
    public static Class mainClass = null;
    /**
     * 删除文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted depth-first so each directory is empty before its own delete; a
        // failed delete is not reported.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
        file.delete();
    }

    /**
     * 将文件复制到目标位置
     *
     * @param source 原文件
     * @param target 目标文件
     */
    public static void copyFile(File source, File target) throws VciBaseException {
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(target);
            FileChannel sourceChannel = is.getChannel();
            FileChannel targetChannel = os.getChannel();
            int length = 1024 * 1024 * 2;
            while (true) {
                if (sourceChannel.position() == sourceChannel.size()) {
                    sourceChannel.close();
                    targetChannel.close();
                    break;
                }
                // The copy moves at most 20971520 bytes per transfer, so a 50 MB file goes as 20,
                // 20 and 10 MB chunks.
                if ((sourceChannel.size() - sourceChannel.position()) < 20971520) {
                    length = (int) (sourceChannel.size() - sourceChannel.position());
                } else {
                    length = 20971520;
                }
                sourceChannel.transferTo(sourceChannel.position(), length, targetChannel);
                // transferTo with an explicit position does not move the channel's own position,
                // so the position is advanced by hand; without this the loop would never reach
                // size().
                sourceChannel.position(sourceChannel.position() + length);
            }
        } catch (Throwable e) {
            // Any failure, including a missing source or an unwritable target, comes back as a
            // VciBaseException with the cause attached.
            throw new VciBaseException("拷贝文件出错", new String[0], e);
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 获取项目所在文件夹下面的tempFolder,内部带随机文件夹
     *
     * @return
     */
    public static String getDefaultTempFolder() throws VciBaseException {
        String path = getProjectFolder();
        // A new UUID folder is made on each call, so callers never share temp files;
        // deleteTempFile(file, true) can remove it later.
        path = path + File.separator + "tempFolder" + File.separator + UUID.randomUUID().toString();
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    /**
     * 返回当前系统所在文件的路径地址,开发环境指的是class所在文件夹,私有化环境返回的jar所在文件夹的地址
     *
     * @return
     * @throws VciBaseException
     */
    public static String getProjectFolder() throws VciBaseException {
        return getProjectFolder(LocalFileUtil.class);
    }

    /**
     * 返回当前系统所在文件的路径地址,开发环境指的是class所在文件夹,私有化环境返回的jar所在文件夹的地址
     *
     * @param classObj 本地类地址
     * @return 路径地址
     */
    public static String getProjectFolder(Class classObj) throws VciBaseException {
        String path = "";
        try {
            // Class used is classObj if given, else mainClass, else LocalFileUtil.
            ApplicationHome home = new ApplicationHome(classObj == null ? (mainClass == null ? LocalFileUtil.class : mainClass) : classObj);
            File jarF = home.getSource();
            if (jarF == null) {
                jarF = home.getDir();
            }
            // The project folder is the parent of the jar, or of the class folder in development.
            path = jarF.getParentFile().toString();
            if (path.contains("!")) {
                // A path containing "!" points inside a nested jar, so it climbs two more levels
                // to reach the folder outside the archive.
                path = new File(path).getParentFile().getParent();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new VciBaseException("获取当前服务所在的文件夹出现了错误", new String[0], e);
        }
        if (path.startsWith("file:\\")) {
            path = path.substring(6);
        }
        // On Windows a leading slash, as in "/C:/app", is removed to leave a usable drive path.
        if (System.getProperty("os.name").toLowerCase().startsWith("win")) {
            if (path.startsWith("/")) {
                path = path.substring(path.indexOf("/") + 1);
            }
        }
        // The resolved path is printed to standard output on every call, including each
        // temp-folder request.
        System.out.println("项目的路径是:" + path);

        return path;
    }

    /**
     * 删除临时文件
     *
     * @param tempFile           临时文件所在的地址
     * @param deleteRandomFolder 是否在删除文件的时候删除文件所在的随机文件夹
     * @throws VciBaseException
     */
    public static void deleteTempFile(File tempFile, boolean deleteRandomFolder) throws VciBaseException {
        if (tempFile != null) {
            tempFile.delete();
            if (deleteRandomFolder && tempFile.getParentFile() != null) {
                // The parent is removed only when empty, because File.delete does not delete
                // non-empty directories; a shared folder holding other files survives.
                tempFile.getParentFile().delete();
            }
        }
    }

    /**
     * 判断参数是否为空
     *
     * @param s 需要判断的参数值,每个值后面跟着它的参数名称
     * @throws VciBaseException
     */
    public static void alertNotNull(Object... s) throws VciBaseException {
        // Arguments come as value, name pairs, such as alertNotNull(user, "user", id, "id").
        if (s != null && s.length > 0) {
            for (int i = 0; i < s.length; i++) {
                Object obj = s[i];
                // A value counts as empty when null or when its toString() is blank. The names are
                // also visited as values on the next pass, and a non-blank name passes the check.
                if (obj == null || StringUtils.isBlank(obj.toString())) {
                    String param = "";
                    try {
                        // ++i reads the name that follows the failing value; a value with no name
                        // after it throws out of bounds here, which is caught, and the message
                        // shows an empty name.
                        param = s[++i].toString();
                    } catch (Exception e) {
                        //没有参数名称时使用空字符串
                    }
                    throw new VciBaseException("参数[" + param + "]不能为空");
                }
            }
        }
    }

    /**
     * 获取文件的后缀
     *
     * @param file 文件
     * @return 后缀
     */
    public static String getFileExtension(File file) {
        if (file != null) {
            return getFileExtensionByName(file.getName());
        }
        return "";
    }

    /**
     * 通过文件的名字或者路径获取文件的后缀
     *
     * @param name 文件的名字或者路径
     * @return 后缀
     */
    public static String getFileExtensionByName(String name) {
        if (StringUtils.isNotBlank(name) && name.contains(".")) {
            // The text after the last dot is returned, so "a.tar.gz" gives "gz" and "name." gives
            // "".
            return name.substring(name.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * 如果文件名是/a/b/c/hahah.doc,这种路径,只取出hahah.doc,只为了兼容ie得到最后文件的名字为了避免报错
     *
     * @param name
     * @return
     */
    public static String getFileNameForIE(String name) {
        if (StringUtils.isBlank(name)) {
            // A blank or null name is returned unchanged.
            return name;
        }
        //如果是win或者linux的
        if (name.contains(File.separator)) {
            // With the platform separator tried first, Linux strips "/" paths here, while Windows
            // already handles backslashes in this branch.
            return name.substring(name.lastIndexOf(File.separator) + 1);
        }
        //如果是浏览器的
        if (name.contains("\\")) {
            // A Windows path sent by a browser to a Linux server, such as "C:\a\b.doc", becomes
            // "b.doc".
            return name.substring(name.lastIndexOf("\\") + 1);
        }
        return name;
    }

    /**
     * 读取jar包中的文件内容
     *
     * @param fileName
     * @return
     * @throws VciBaseException
     */
    public static String readContentForFileInJar(String fileName) throws VciBaseException {
        if (StringUtils.isBlank(fileName)) {
            throw new VciBaseException("文件名为空");
        }
        if (!fileName.startsWith("/")) {
            // A leading slash makes Class.getResourceAsStream resolve from the classpath root
            // instead of relative to this package.
            fileName = "/" + fileName;
        }
        InputStream in = null;
        ByteArrayOutputStream os = null;
        try {
            in = LocalFileUtil.class.getResourceAsStream(fileName);
            if (in == null) {
                in = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
            }
            os = new ByteArrayOutputStream();
            // If neither lookup finds the resource, the copy fails on the null stream; the catch
            // below reports that as a read error.
            IOUtils.copy(in, os);
            // The whole content is buffered in memory and decoded as UTF-8.
            return new String(os.toByteArray(), "UTF-8");
        } catch (Throwable e) {
            throw new VciBaseException("读取文件的内容出现了错误", new String[0], e);
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 读取文件的内容
     *
     * @param fileName
     * @return
     * @throws VciBaseException
     */
    public static String readContentForFile(String fileName) throws VciBaseException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new VciBaseException("文件未找到，{0}", new String[]{fileName});
        }
        InputStream in = null;
        ByteArrayOutputStream os = null;
        try {
            in = new FileInputStream(file);
            os = new ByteArrayOutputStream();
            IOUtils.copy(in, os);
            return new String(os.toByteArray(), "UTF-8");
        } catch (Throwable e) {
            throw new VciBaseException("读取文件的内容出现了错误", new String[0], e);
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 写入文件的内容
     *
     * @param content  写入的内容
     * @param fileName fileName
     * @throws VciBaseException VciBaseException
     */
    public static void writeContentToFile(String content, String fileName) throws VciBaseException {
        File file = new File(fileName);
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                // Missing parent folders are created first so createNewFile can succeed for a deep
                // path.
                parentFile.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new VciBaseException("写入文件的内容时候出现了创建文件失败的问题,{0}", new String[]{fileName}, e);
            }
        }
        if (content == null) {
            content = "";
        }
        OutputStream os = null;
        try {
            // FileOutputStream without append truncates the file, so the new content replaces any
            // old content, and null content leaves an empty file.
            os = new FileOutputStream(file);
            os.write(content.getBytes(StandardCharsets.UTF_8));
            os.flush();
        } catch (Throwable e) {
            throw new VciBaseException("写入文件的内容时候出现了创错误,{0}", new String[]{fileName}, e);
        } finally {
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 将内部文件拷贝到外部系统文件中
     *
     * @param fileInJar 源文件
     * @param target    目标文件
     * @throws VciBaseException
     */
    public static void copyFileInJar(String fileInJar, String target) throws VciBaseException {
        // Values and their display names are passed as pairs for the not-null check.
        VciBaseUtil.alertNotNull(fileInJar, "源文件", target, "目标文件");
        File targetFile = new File(target);
        File folder = targetFile.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                throw new VciBaseException("创建目标文件的出现了错误", new String[0], e);
            }
        }
        if (!fileInJar.startsWith("/")) {
            fileInJar = "/" + fileInJar;
        }
        InputStream in = null;
        FileOutputStream os = null;
        try {
            in = LocalFileUtil.class.getResourceAsStream(fileInJar);
            if (in == null) {
                in = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileInJar);
            }
            // The target is opened again for writing, replacing whatever the file held before.
            os = new FileOutputStream(target);
            IOUtils.copy(in, os);
        } catch (Throwable e) {
            throw new VciBaseException("拷贝文件的内容出现了错误.{0},{1}", new String[]{fileInJar, target}, e);
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 将文件列表转化成路径列表
     *
     * @param fileList 文件列表
     * @return 文件路径列表
     * @throws VciBaseException
     */
    public static List<String> fileToPatch(Collection<File> fileList) throws VciBaseException {
        VciBaseUtil.alertNotNull(fileList, "文件列表");
        List<String> filePath = new ArrayList<>();
        for (File file : fileList) {
            if (!file.exists()) {
                // The first missing file aborts the whole call; no partial list is returned.
                throw new VciBaseException(file.getAbsolutePath() + "文件没有找到", new String[0]);
            }
            // Paths are absolute and keep the collection's iteration order.
            filePath.add(file.getAbsolutePath());
        }
        return filePath;
    }

    /**
     * 获取默认图片的目录
     */
    public static String getDefaultPicTempFolder() throws VciBaseException {
        String path = getProjectFolder();
        // A fixed, shared folder, unlike getDefaultTempFolder. The returned path ends with a
        // separator.
        path = path + File.separator + "tempFolder" + File.separator + "picFolder" + File.separator;
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

}
