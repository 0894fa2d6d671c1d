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

public class LocalFileUtil {

    /**
     * 启动类的Class
     * 会在启动类的地方设置
     */
    public static Class mainClass = null;

    /**
     * 递归删除文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // A null or missing file is a no-op. The results of delete are ignored, so failures are
        // silent.
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first, because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
        file.delete();
    }


    /**
     * The target is created or truncated, then filled in chunks through channels.
     */
    public static void copyFile(File source, File target) throws VciBaseException {
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(target);
            FileChannel sourceChannel = is.getChannel();
            FileChannel targetChannel = os.getChannel();
            int i = 0;
            int length;
            while (true) {
                //如果源文件已经copy完了.
                if (sourceChannel.position() == sourceChannel.size()) {
                    break;
                }
                //如果原件文件剩下的大小搬运不完了
                if (sourceChannel.size() - sourceChannel.position() < 20971520) {
                    length = (int) (sourceChannel.size() - sourceChannel.position());
                } else {
                    length = 20971520;
                }
                sourceChannel.transferTo(sourceChannel.position(), length, targetChannel);
                // transferTo with an explicit position does not move the channel's position.
                // Without this step the loop would never reach the end.
                sourceChannel.position(sourceChannel.position() + length);
                i++;
            }
            sourceChannel.close();
            targetChannel.close();
        } catch (Throwable e) {
            // Any failure, including a missing source, is wrapped in VciBaseException.
            throw new VciBaseException("拷贝文件出错", new String[0], e);
        } finally {
            // Closing the streams also closes their channels. closeQuietly tolerates null and
            // already-closed streams.
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 获取默认的目录
     */
    public static String getDefaultTempFolder() throws VciBaseException {
        String path = getProjectFolder();
        // Each call gets a new UUID subfolder under <project>/tempFolder, so separate callers do
        // not share files.
        path = path + File.separator + "tempFolder" + File.separator + UUID.randomUUID().toString();
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    public static String getProjectFolder() throws VciBaseException {
        return getProjectFolder(LocalFileUtil.class);
    }

    /**
     * 获取当前项目的根目录
     * 开发环境中获取项目的根目录
     * 如果是运行的jar,那么获取到的是jar所在的磁盘目录
     */
    public static String getProjectFolder(Class classObj) throws VciBaseException {
        String path = "";
        try {
            // Precedence is the given class, then mainClass, then this class.
            ApplicationHome h = new ApplicationHome(classObj == null ? mainClass == null ? LocalFileUtil.class : mainClass : classObj);
            File jarF = h.getSource();
            // getSource is null when no jar or class location is found; the home directory is used
            // instead.
            if (jarF == null) {
                jarF = h.getDir();
            }
            // The path is the folder that holds the jar or the classes directory.
            path = jarF.getParentFile().toString();
            //判断其是不是jar包内部的路径,如果是，那么必然有!号
            if (path.contains("!")) {
                path = new File(path).getParentFile().getParent();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new VciBaseException("获取当前服务所在的文件夹出现了错误", new String[0], e);
        }
        // Drops the 6-character "file:\" prefix.
        if (path.startsWith("file:\\")) {
            path = path.substring(6);
        }
        // On Windows a leading slash, as in "/D:/app", is removed, giving "D:/app".
        if (System.getProperty("os.name").toLowerCase().startsWith("win")) {
            if (path.startsWith("/")) {
                path = path.substring(path.indexOf("/") + 1);
            }
        }
        System.out.println("项目的路径是:" + path);
        return path;
    }

    /**
     * 删除文件
     *
     * @param tempFile           文件
     * @param deleteRandomFolder 是否删除这个文件的随机文件夹
     * @throws VciBaseException
     */
    public static void deleteTempFile(File tempFile, boolean deleteRandomFolder) throws VciBaseException {
        // Null is a no-op. The parent folder is removed only if it is empty by then.
        if (tempFile != null) {
            tempFile.delete();
            if (deleteRandomFolder) {
                tempFile.getParentFile().delete();
            }
        }
    }

    /**
     * 校验每个参数都不能为空，一旦有一个参数为空，弹出异常
     * 异常中以该参数的后一个参数作为参数的介绍
     *
     * @param s
     */
    public static void alertNotNull(Object... s) throws VciBaseException {
        // Expects value/label pairs, so labels are checked too. alertNotNull(code, "code") reports
        // [code] when code is blank. If the blank value is the last argument, the label is "".
        if (s == null || s.length <= 0) {
            return;
        }
        for (int i = 0; i < s.length; i++) {
            Object obj = s[i];
            if (obj == null || StringUtils.isBlank(obj.toString())) {
                String param;
                try {
                    param = s[i + 1].toString();
                } catch (Exception e) {
                    param = "";
                }
                throw new VciBaseException("参数[" + param + "]不能为空");
            }
        }
    }

    /**
     * 根据文件获取后缀名
     *
     * @param file
     * @return
     */
    public static String getFileExtension(File file) {
        if (file != null) {
            return getFileExtensionByName(file.getName());
        }
        return "";
    }

    /**
     * 返回文件后缀名
     *
     * @param name
     * @return
     */
    public static String getFileExtensionByName(String name) {
        // Text after the last dot: "a.tar.gz" gives "gz", ".bashrc" gives "bashrc", and no dot
        // gives "".
        if (StringUtils.isNotBlank(name) && name.contains(".")) {
            return name.substring(name.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * 有的时候文件的名字可能是带路径的,这个时候需要去除路径的.只返回文件名和后缀名
     *
     * @param name
     * @return
     */
    public static String getFileNameForIE(String name) {
        if (StringUtils.isBlank(name)) {
            return name;
        }
        // The backslash check also handles Windows paths on other systems: "C:\x\a.txt" gives
        // "a.txt".
        if (name.contains(File.separator)) {
            return name.substring(name.lastIndexOf(File.separator) + 1);
        }
        if (name.contains("\\")) {
            return name.substring(name.lastIndexOf("\\") + 1);
        }
        return name;
    }

    /**
     * 读取jar中文件的内容
     *
     * @param fileName
     * @return
     * @throws VciBaseException
     */
    public static String readContentForFileInJar(String fileName) throws VciBaseException {
        if (StringUtils.isBlank(fileName)) {
            throw new VciBaseException("文件名为空");
        }
        // The leading slash makes the class-relative lookup start at the classpath root, not this
        // package.
        if (!fileName.startsWith("/")) {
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
            //in 如果没有找到这个文件,会直接抛出空指针
            IOUtils.copy(in, os);
            // Content is always decoded as UTF-8.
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
     * @param content  写入文件的内容
     * @param fileName 文件的名称
     * @throws VciBaseException
     */
    public static void writeContentToFile(String content, String fileName) throws VciBaseException {
        File file = new File(fileName);
        if (!file.exists()) {
            // Parent folders are made first, because createNewFile fails when they are missing.
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new VciBaseException("写入文件的内容时候出现了创建文件失败的问题,{}", new String[]{fileName}, e);
            }
        }

        // Null content writes an empty file.
        if (content == null) {
            content = "";
        }
        OutputStream os = null;
        try {
            // The whole file is overwritten with UTF-8 bytes.
            os = new FileOutputStream(file);
            os.write(content.getBytes(StandardCharsets.UTF_8));
            os.flush();
        } catch (Throwable e) {
            throw new VciBaseException("写入文件的内容时候出现了创错误,{}", new String[]{fileName}, e);
        } finally {
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 把jar中的文件拷贝到目标文件
     *
     * @param fileInJar jar中的文件
     * @param target    目标文件
     * @throws VciBaseException
     */
    public static void copyFileInJar(String fileInJar, String target) throws VciBaseException {
        VciBaseUtil.alertNotNull(fileInJar, "源文件", target, "目标文件");
        File targetFile = new File(target);
        File folder = targetFile.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        if (!targetFile.exists()) {
            //文件夹必须提前创建了,否则这里会提示找不到文件夹
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                throw new VciBaseException("创建目标文件的出现了错误", new String[0], e);
            }
        }
        // Same root-relative lookup as readContentForFileInJar.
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
            // The target file's existing content is truncated.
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
     * 把File转化为path
     *
     * @param fileList
     * @return
     * @throws VciBaseException
     */
    public static List<String> fileToPatch(Collection<File> fileList) throws VciBaseException {
        VciBaseUtil.alertNotNull("文件列表", fileList);
        List<String> filePath = new ArrayList<String>();
        for (File file : fileList) {
            if (!file.exists()) {
                throw new VciBaseException(file.getAbsolutePath() + "文件没有找到", new String[0]);
            }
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
