/*
 * Unit tests for the starter's static helpers, run without Spring: date parsing and formatting,
 * local file read, write, copy and delete, MD5, bean copying, the date property editor, client
 * result unwrapping, regex constants, annotations and message formatting. File tests use a JUnit
 * temporary directory, except one that checks bare file names against the working directory.
 */
package com.taltatro.starter.web.util;

import static org.junit.jupiter.api.Assertions.*;

import com.taltatro.starter.revision.model.RevisionInfo;
import com.taltatro.starter.web.annotation.config.VciConfigFieldSelect;
import com.taltatro.starter.web.annotation.controller.VciReturnErrorUseFile;
import com.taltatro.starter.web.clientutil.BaseClientUtil;
import com.taltatro.starter.web.constant.RegExpConstant;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.model.BaseModel;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.pagemodel.DataGrid;
import com.taltatro.starter.web.toolmodel.DateConverter;

import java.io.File;
import java.nio.file.Path;
import java.util.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.annotation.AnnotatedElementUtils;

class UtilTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    @Test
    void dateUtilParsesFormatsAndCounts() throws Exception {
        Date d = VciDateUtil.str2Date("2024-03-05 12:30:45.123", VciDateUtil.DateTimeMillFormat);
        // Round-trips a millisecond timestamp; adding 3 days to 2024-03-05 gives 2024-03-08, and
        // getDaySub counts the same 3 days between the two date strings.
        assertEquals("2024-03-05 12:30:45.123", VciDateUtil.date2Str(d, VciDateUtil.DateTimeMillFormat));
        assertEquals("2024-03-08", VciDateUtil.date2Str(VciDateUtil.getDateAddDay(d, 3), VciDateUtil.DateFormat));
        assertEquals(3, VciDateUtil.getDaySub("2024-03-05", "2024-03-08"));
        assertEquals("2024-03-05 12:30:45", VciDateUtil.date2Str(VciDateUtil.readText2Date("2024-03-05 12:30:45"), VciDateUtil.DateTimeFormat));
        // readText2Date accepts text both with and without milliseconds.
        assertEquals("2014-06-28 13:04:05.123", VciDateUtil.date2Str(VciDateUtil.readText2Date("2014-06-28 13:04:05.123"), VciDateUtil.DateTimeMillFormat));
        // getDateFromStringForVci accepts a single-digit month and day, dots and spaces as
        // separators, and a fraction longer than three digits, keeping the first three: 123456789
        // becomes .123.
        assertEquals("2024-03-05 12:30:45.123", VciDateUtil.date2Str(VciDateUtil.getDateFromStringForVci("2024-3-5.12. 30. 45. 123456789"), VciDateUtil.DateTimeMillFormat));
        // 2024-02-10 is given as the first day of the first lunar month.
        assertEquals("甲辰龙年 正月初一", VciDateUtil.getChinaDate("2024-02-10"));
    }

    @Test
    void dateUtilRejectsBadText() {
        assertThrows(Exception.class, () -> VciDateUtil.str2Date("abc", VciDateUtil.DateFormat));
        // Unlike getDateFromStringForVci, readText2Date refuses single-digit fields.
        assertThrows(IllegalArgumentException.class, () -> VciDateUtil.readText2Date("2024-3-5 1:2:3"));
    }

    @Test
    void localFileWritesCopiesAndDeletesBareFileName() {
        // A random bare name avoids clashing with files in the working directory; finally deletes
        // it even if an assertion fails.
        String name = "utilTest-" + UUID.randomUUID() + ".txt";
        File file = new File(name);
        try {
            LocalFileUtil.writeContentToFile("内容", name);
            assertEquals("内容", LocalFileUtil.readContentForFile(name));
            // Copies a classpath resource over the file just written.
            LocalFileUtil.copyFileInJar("META-INF/spring.factories", name);
            assertTrue(LocalFileUtil.readContentForFile(name).contains("AppAutoConfigure"));
            LocalFileUtil.deleteTempFile(file, true);
            assertFalse(file.exists());
        } finally {
            file.delete();
        }
    }

    @Test
    void md5() throws Exception {
        // MD5 of abc as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5.md5("abc"));
        // equalMd5 takes the stored twice-hashed value and the plain text, and matches only the
        // same text.
        assertTrue(Md5.equalMd5(Md5.twoTimesMd5("abc"), "abc"));
        assertFalse(Md5.equalMd5(Md5.twoTimesMd5("abc"), "abd"));
    }

    @Test
    void beanCopyDeepCopiesAndCarriesIntegers() {
        RevisionInfo info = new RevisionInfo();
        info.setOid("o1");
        info.setBtmname("part");
        info.setRevisionSeq(3);
        info.setVersionSeq(2);
        BaseModel model = new BaseModel();
        // Same-named properties are copied between unrelated classes, including the Integer
        // sequence.
        BeanUtilForVCI.convert(info, model);
        assertEquals("o1", model.getOid());
        assertEquals("part", model.getBtmname());
        assertEquals(3, model.getRevisionSeq());

        Box src = new Box("root");
        src.setAssetList(new ArrayList<>(Collections.singletonList(new Box("l"))));
        src.setSet(new HashSet<>(Collections.singletonList(new Box("s"))));
        src.setMap(new HashMap<>(Collections.singletonMap("k", new Box("m"))));
        src.setTagList(new ArrayList<>(Collections.singletonList("t")));
        Box copy = new Box(null);
        // Nested Boxes in the list, set and map are copied as new objects and the set is a new
        // collection; the string list comes through with equal contents.
        BeanUtilForVCI.convert(src, copy);
        assertEquals("root", copy.getName());
        assertEquals("l", copy.getAssetList().get(0).getName());
        assertNotSame(src.getAssetList().get(0), copy.getAssetList().get(0));
        Box s = copy.getSet().iterator().next();
        assertEquals("s", s.getName());
        assertNotSame(src.getSet(), copy.getSet());
        assertNotSame(src.getSet().iterator().next(), s);
        assertEquals("m", copy.getMap().get("k").getName());
        assertNotSame(src.getMap().get("k"), copy.getMap().get("k"));
        assertEquals(Collections.singletonList("t"), copy.getTagList());
    }

    @Test
    void beanCopyKeepsConverterFlagAndNullBooleans() {
        Box src = new Box("root");
        src.setAssetList(new ArrayList<>(Collections.singletonList(new Box("l"))));
        Box shallow = new Box(null);
        // With false the list reference is shared; with true its elements are new objects.
        BeanUtilForVCI.convert(src, shallow, false);
        assertSame(src.getAssetList(), shallow.getAssetList());
        Box deep = new Box(null);
        BeanUtilForVCI.convert(src, deep, true);
        assertNotSame(src.getAssetList().get(0), deep.getAssetList().get(0));

        com.taltatro.starter.web.wrapper.VciQueryWrapperOption option = new com.taltatro.starter.web.wrapper.VciQueryWrapperOption();
        option.setThisObjectQuerySecret(null);
        Box target = new Box("keep");
        // Maps the target's name property to the option's thisobjectquerysecret property, whose
        // value is null.
        Map<String, String> fieldMap = Collections.singletonMap("name", "thisobjectquerysecret");
        // With true the null source value leaves keep in place; with false it overwrites name with
        // null.
        BeanUtilForVCI.copyPropertiesIgnoreCase(option, target, true, fieldMap);
        assertEquals("keep", target.getName());
        BeanUtilForVCI.copyPropertiesIgnoreCase(option, target, false, fieldMap);
        assertNull(target.getName());
    }

    @Test
    void beanCopyKeepsValuesThatHaveNoElementObject() {
        Holder src = new Holder();
        src.setGroups(new HashMap<>(Collections.singletonMap("k", new ArrayList<>(Arrays.asList("a", "b")))));
        Runnable task = () -> { };
        // A lambda has no bean properties to copy, so the same instance is kept.
        src.setTasks(new ArrayList<>(Collections.singletonList(task)));
        src.setDay(java.time.LocalDate.of(2024, 3, 5));
        Holder copy = new Holder();
        BeanUtilForVCI.convert(src, copy);
        // Lists of strings inside a map and a LocalDate come through with equal values; a null Box
        // stays null.
        assertEquals(Arrays.asList("a", "b"), copy.getGroups().get("k"));
        assertSame(task, copy.getTasks().get(0));
        assertEquals(java.time.LocalDate.of(2024, 3, 5), copy.getDay());
        assertNull(copy.getBox());
    }

    @Test
    void localFileWriteReadCopyDelete() {
        // a does not exist yet, so writeContentToFile must create the parent directory.
        String file = dir.resolve("a/b.txt").toString();
        LocalFileUtil.writeContentToFile("内容", file);
        assertEquals("内容", LocalFileUtil.readContentForFile(file));
        File target = dir.resolve("c.txt").toFile();
        LocalFileUtil.copyFile(new File(file), target);
        assertEquals("内容", LocalFileUtil.readContentForFile(target.getPath()));
        // fileToPatch maps each file to its absolute path.
        assertEquals(Collections.singletonList(target.getAbsolutePath()), LocalFileUtil.fileToPatch(Collections.singletonList(target)));
        // Deleting the directory a also removes b.txt inside it.
        LocalFileUtil.deleteFile(dir.resolve("a").toFile());
        assertFalse(new File(file).exists());
    }

    @Test
    void localFileErrorsNameTheFile() {
        String missing = dir.resolve("none.txt").toString();
        VciBaseException e = assertThrows(VciBaseException.class, () -> LocalFileUtil.readContentForFile(missing));
        // The missing file's path is appended to the error message.
        assertEquals("文件未找到，" + missing, e.getErrorMsg());
        String underFile = dir.resolve("c.txt/d.txt").toString();
        // c.txt is made a regular file, so a path below it can't be created.
        LocalFileUtil.writeContentToFile("x", dir.resolve("c.txt").toString());
        e = assertThrows(VciBaseException.class, () -> LocalFileUtil.writeContentToFile("x", underFile));
        assertEquals("写入文件的内容时候出现了创建文件失败的问题," + underFile, e.getErrorMsg());
        // A null list is refused with the same message pattern as
        // VciBaseUtil.alertCollectionNotNull.
        e = assertThrows(VciBaseException.class, () -> LocalFileUtil.fileToPatch(null));
        assertEquals("参数[文件列表]不能为空", e.getErrorMsg());
    }

    @Test
    void dateConverterReadsTextAndRejectsGarbage() {
        DateConverter converter = new DateConverter();
        // Text with Chinese year, month and day markers is accepted; text that isn't a date throws
        // VciBaseException.
        converter.setAsText("2020年1月2日");
        assertEquals("2020-01-02", VciDateUtil.date2Str(converter.getValue(), VciDateUtil.DateFormat));
        assertThrows(VciBaseException.class, () -> converter.setAsText("abc"));
    }

    @Test
    void clientUtilUnwrapsResults() {
        // An anonymous subclass is enough to call the inherited query helpers.
        BaseClientUtil client = new BaseClientUtil() { };
        BaseResult<String> ok = BaseResult.success(null);
        ok.setData(Arrays.asList("a", "b"));
        ok.setTotal(2);
        // queryGrid copies data and total from the result into a DataGrid.
        DataGrid<String> grid = client.queryGrid("list", () -> ok);
        assertEquals(Arrays.asList("a", "b"), grid.getData());
        assertEquals(2, grid.getTotal());
        // A failed result's message is formatted with its arguments, so 没有{0} with 数据 gives 没有数据;
        // a null result names the interface in the error.
        VciBaseException e = assertThrows(VciBaseException.class, () -> client.queryObj("get", () -> BaseResult.fail("没有{0}", "数据")));
        assertEquals("没有数据", e.getErrorMsg());
        e = assertThrows(VciBaseException.class, () -> client.queryObj("get", () -> null));
        assertEquals("调用【get】接口，服务端没有返回值", e.getErrorMsg());
    }

    @Test
    void regExpConstantsMatchPlainText() {
        assertTrue("-12".matches(RegExpConstant.INT));
        assertTrue("9876543210".matches(RegExpConstant.LONG));
        // Strings containing an upper-case letter match HAS_LETTER; ab1, with only lower-case
        // letters, does not.
        assertTrue("Ab".matches(RegExpConstant.HAS_LETTER));
        assertTrue("a1B".matches(RegExpConstant.HAS_LETTER));
        assertFalse("ab1".matches(RegExpConstant.HAS_LETTER));
    }

    @Test
    void annotationsAndMessagesResolve() throws Exception {
        // A local class supplies a field and a method to carry the annotations under test.
        class Conf {
            @VciConfigFieldSelect(value = "dept", url = "dept")
            String dept;
            @VciReturnErrorUseFile
            void export() { }
        }
        assertEquals("dept", AnnotatedElementUtils.findMergedAnnotation(Conf.class.getDeclaredField("dept"), VciConfigFieldSelect.class).url());
        assertTrue(Conf.class.getDeclaredMethod("export").isAnnotationPresent(VciReturnErrorUseFile.class));
        // An apostrophe inside an argument is kept as is in the formatted message.
        assertEquals("O'Brien没有找到", new VciBaseException("{0}没有找到", new Object[]{"O'Brien"}).getErrorMsg());
        // The message arguments are kept on the result as given.
        assertArrayEquals(new Object[]{"数据"}, BaseResult.success(null, "没有{0}", "数据").getMsgObjs());
    }

    /**
     * Properties whose values are not beans: a map of string lists, a list of lambdas, a
     * LocalDate, and a Box left null.
     */
    public static class Holder {
        private Map<String, List<String>> groups;
        private List<Runnable> tasks;
        private java.time.LocalDate day;
        private Box box;

        public Map<String, List<String>> getGroups() { return groups; }
        public void setGroups(Map<String, List<String>> groups) { this.groups = groups; }
        public List<Runnable> getTasks() { return tasks; }
        public void setTasks(List<Runnable> tasks) { this.tasks = tasks; }
        public java.time.LocalDate getDay() { return day; }
        public void setDay(java.time.LocalDate day) { this.day = day; }
        public Box getBox() { return box; }
        public void setBox(Box box) { this.box = box; }
    }

    /**
     * Bean that refers to itself through a list, a set and a map, plus a list of strings, for the
     * deep-copy checks.
     */
    public static class Box {
        private String name;
        private List<Box> assetList;
        private Set<Box> set;
        private Map<String, Box> map;
        private List<String> tagList;

        public Box() { }
        Box(String name) { this.name = name; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<Box> getAssetList() { return assetList; }
        public void setAssetList(List<Box> assetList) { this.assetList = assetList; }
        public Set<Box> getSet() { return set; }
        public void setSet(Set<Box> set) { this.set = set; }
        public Map<String, Box> getMap() { return map; }
        public void setMap(Map<String, Box> map) { this.map = map; }
        public List<String> getTagList() { return tagList; }
        public void setTagList(List<String> tagList) { this.tagList = tagList; }
    }
}
