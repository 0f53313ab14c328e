// Makes the data folder of the content-server stand-in (ContentServer): it copies the JSON documents of
// stubs/server-data and generates every file they name under "{base}/" that is not there yet, so no binary
// file is committed or fetched (videos by Debian's ffmpeg from lavfi colour and tone sources):
//   *.png  a solid picture (90x160 under a "thumbs" folder, else 64x64), one colour per file;
//   *.mp4  a 2 s 160x240 solid-colour video with a 440 Hz tone;
//   *.zip  a template, after the template document found in its folder or a folder above it:
//          python.json (MV):          <name>/  <name>/python.json  <name>/img_1.png..img_N.png (N = its "images")
//                                     and each "name" it lists (<name>/background_video.mp4);
//          system_log.json (magical): system_log.json and each "name" it lists (background_video.mp4) at the root.
// A zip is made again when its template document is newer.
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentData {
    public static final Pattern REF = Pattern.compile("\\{base\\}/([^\"\\s]+)");
    public static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]+)\"");
    public static final Pattern SLOT = Pattern.compile("\"w\"\\s*:");

    /** Copies the documents of src into out, makes the files they name, and returns out. */
    public static File prepare(File src, File out) throws IOException {
        Path from = src.toPath().toAbsolutePath(), to = out.toPath().toAbsolutePath();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(from)) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        Set<String> refs = new TreeSet<>();
        for (Path file : files) {
            Path copy = to.resolve(from.relativize(file).toString());
            Files.createDirectories(copy.getParent());
            Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            if (file.toString().endsWith(".json")) {
                Matcher m = REF.matcher(Files.readString(file));
                while (m.find()) {
                    refs.add(m.group(1));
                }
            }
        }
        refs.parallelStream().forEach(ref -> {
            try {
                make(to, ref);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return out;
    }

    public static void make(Path root, String ref) throws IOException {
        Path target = root.resolve(ref);
        Files.createDirectories(target.getParent());
        if (!ref.endsWith(".zip")) {
            if (!Files.exists(target)) {
                file(target, ref, ref.contains("thumbs/") ? "90x160" : "64x64");
            }
            return;
        }
        for (Path dir = target.getParent(); dir.startsWith(root); dir = dir.getParent()) {
            for (String name : new String[] {"python.json", "system_log.json"}) {
                Path template = dir.resolve(name);
                if (Files.exists(template)) {
                    if (!Files.exists(target) || Files.getLastModifiedTime(target).compareTo(Files.getLastModifiedTime(template)) < 0) {
                        zip(target, template);
                    }
                    return;
                }
            }
        }
        throw new IOException("no python.json or system_log.json above " + ref);
    }

    public static void zip(Path target, Path template) throws IOException {
        boolean mv = template.getFileName().toString().equals("python.json");
        String base = target.getFileName().toString().replace(".zip", "");
        String top = mv ? base + "/" : "";
        String json = Files.readString(template);
        Set<String> names = new LinkedHashSet<>();
        for (int i = 1; mv && i <= SLOT.matcher(json).results().count(); i++) {
            names.add("img_" + i + ".png");
        }
        Matcher m = NAME.matcher(json);
        while (m.find()) {
            names.add(m.group(1));
        }
        names.add("background_video.mp4");
        Path work = Files.createTempDirectory("content-data");
        Path part = Files.createTempFile(target.getParent(), base, ".part");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(part))) {
            if (mv) {
                // the app's unzip makes no parent folders: the folder entry must come first
                zip.putNextEntry(new ZipEntry(top));
                zip.closeEntry();
            }
            zip.putNextEntry(new ZipEntry(top + template.getFileName()));
            zip.write(Files.readAllBytes(template));
            zip.closeEntry();
            for (String name : names) {
                Path file = work.resolve(name);
                file(file, base + "/" + name, "160x240");
                zip.putNextEntry(new ZipEntry(top + name));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        } finally {
            try (Stream<Path> walk = Files.walk(work)) {
                walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.move(part, target, StandardCopyOption.REPLACE_EXISTING);
    }

    /** A solid .png of the given size (written here), or a 2 s .mp4 with a tone (by ffmpeg); the colour follows key. */
    public static void file(Path target, String key, String size) throws IOException {
        int rgb = (key.hashCode() * 0x9E3779B1) & 0xFFFFFF;
        if (!target.toString().endsWith(".mp4")) {
            String[] wh = size.split("x");
            Files.write(target, png(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), rgb));
            return;
        }
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin",
                "-f", "lavfi", "-i", String.format("color=c=0x%06X:s=160x240:d=2", rgb), "-f", "lavfi", "-i", "sine=f=440:d=2",
                "-pix_fmt", "yuv420p", "-shortest", target.toString()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) {
                Files.deleteIfExists(target);
                throw new IOException("ffmpeg failed for " + target + ": " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** An RGB PNG of one colour. */
    public static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int p = 0; p < raw.length; p++) {
            int x = p % (1 + 3 * w);
            raw[p] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    public static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
