package com.galdarix.testsupport;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dalvik.system.DexFile;

/**
 * The host's part of dalvik.system.DexFile: the app's APK reads as a dex file that lists the classes compiled onto the
 * class path (its directories: target/classes, where the AARs' classes are unpacked too), as a device's dex lists the
 * app's classes; any other file lists none. DexFile's own Java code runs unchanged, so ARouter's ClassUtils scan finds
 * the route tables. Enable with {@code @Config(shadows = ShadowDexFile.class)}.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static String[] classNames;

    @Implementation
    protected static Object openDexFileNative(String sourceName, String outputName, int flags, ClassLoader loader,
            @ClassName("[Ldalvik.system.DexPathList$Element;") Object elements) {
        return sourceName;
    }

    @Implementation
    protected static String[] getClassNameList(Object cookie) {
        String apk = new File(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir).getAbsolutePath();
        return apk.equals(new File((String) cookie).getAbsolutePath()) ? classNames() : new String[0];
    }

    @Implementation
    protected static boolean closeDexFile(Object cookie) {
        return true;
    }

    private static synchronized String[] classNames() {
        if (classNames == null) {
            classNames = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                    .map(File::new).filter(File::isDirectory)
                    .flatMap(dir -> classesUnder(dir.toPath()).stream())
                    .toArray(String[]::new);
        }
        return classNames;
    }

    private static List<String> classesUnder(Path root) {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(file -> root.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
