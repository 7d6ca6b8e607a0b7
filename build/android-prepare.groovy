// Runs inside Maven (gmavenplus, phase initialize) after Maven has resolved the project's dependencies.
// 1. unpacks every AAR (any scope) to target/aars/, and swaps the AAR file for its classes.jar on the
//    class path (Maven itself leaves type aar off every class path);
// 2. rewrites AAPT2-only syntax in the AAR res/ folders so Debian's aapt (v1) accepts it;
// 3. runs aapt: R.java for the app package + every AAR package, and the binary resources file;
// 4. writes com/android/tools/test_config.properties for Robolectric;
// 5. links src/main/java and stubs/java into target/src-main, less the files build-excludes.txt lists
//    (Ant patterns), and adds stubs/server to the test sources.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def appPackage = project.properties['android.package']
def frameworkRes = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aapt = project.properties['android.aapt'] ?: 'aapt'

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'
handler.addedToClasspath = true
handler.language = 'java'

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
        }
    }
}

def normalize = { File resDir ->
    resDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def s = f.getText('UTF-8'); def o = s
        if (f.parentFile.name.startsWith('values')) {
            // AAPT2 shorthand <id name="x"/> -> <item type="id" name="x"/>
            s = s.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
            s = s.replaceAll(/<id(\s+name="[^"]*")\s*>\s*<\/id>/, '<item type="id"$1/>')
            // aapt v1 refuses a format on an android: attr inside declare-styleable ("already defined")
            s = s.replaceAll(/<attr([^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*")/, '<attr$1$2')
            s = s.replaceAll(/<attr(\s+name="android:[^"]*")\s+format="[^"]*"/, '<attr$1')
        } else {
            // aapt v1 rejects forward references to ids defined later: make every reference define it
            s = s.replace('="@id/', '="@+id/')
        }
        if (s != o) f.setText(s, 'UTF-8')
    }
}

def resDirs = []
def packages = new LinkedHashSet()
def extraArtifacts = []
int count = 0
project.artifacts.each { a ->
    if (a.type != 'aar' && a.file?.name?.endsWith('.aar') != true) return
    def aarFile = a.file
    if (aarFile.name.endsWith('.jar') && aarFile.parentFile.parentFile == aarRoot) return // already done
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}-${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < aarFile.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(aarFile, dir)
        def res = new File(dir, 'res'); if (res.isDirectory()) normalize(res)
        stamp.text = aarFile.path
    }
    count++
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { // AAR without code: an empty jar keeps every class path tool happy
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = handler
    if (a.scope == 'runtime') a.scope = 'compile'   // Gradle's "implementation" deps: Kotlin needs them for supertypes
    def libsDir = new File(dir, "libs")
    if (libsDir.isDirectory()) libsDir.eachFileMatch(~/.*\.jar/) { lib ->
        def la = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + lib.name, a.versionRange, a.scope, 'jar', null, handler)
        la.file = lib; extraArtifacts << la
    }
    if (a.scope != 'test') {
        def res = new File(dir, 'res')
        if (res.isDirectory() && res.list().length > 0) resDirs << res
        def mf = new File(dir, 'AndroidManifest.xml')
        if (mf.exists()) {
            def pkg = (mf.getText("UTF-8") =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
            if (pkg && pkg != appPackage) packages << pkg
        }
    }
}
project.artifacts.addAll(extraArtifacts)
log.info("android-prepare: ${count} AARs on the class path, ${resDirs.size()} res folders, ${packages.size()} R packages")

// ---- aapt ----
def genDir = new File(target, 'generated-sources/r'); genDir.deleteDir(); genDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes,
           '--min-sdk-version', project.properties['android.minSdk'] ?: '21',
           '--target-sdk-version', project.properties['android.targetSdk'] ?: '35',
           '-J', genDir.path, '-F', apk.path]
def appRes = new File(base, 'src/main/res'); if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets'); if (assets.isDirectory()) cmd += ['-A', assets.path]
def extra = project.properties['android.extraPackages']
if (extra) packages.addAll(extra.split(':'))
if (packages) cmd += ['--extra-packages', packages.join(':')]
def pb = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true)
def proc = pb.start(); def out = proc.inputStream.text; int rc = proc.waitFor()
if (rc != 0) { log.error(out); throw new RuntimeException("aapt failed (exit ${rc})") }
if (out.trim()) log.info(out.trim())
project.addCompileSourceRoot(genDir.path)

// ---- Robolectric binary resources config ----
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_resource_apk'] = apk.absolutePath
props['android_merged_manifest'] = manifest.absolutePath
def assetsDir = assets.isDirectory() ? assets : new File(target, "no-assets"); assetsDir.mkdirs()
props["android_merged_assets"] = assetsDir.absolutePath
props['android_custom_package'] = appPackage
cfg.withOutputStream { props.store(it, 'generated by build/android-prepare.groovy') }

// ---- sources: src/main/java + stubs/java less build-excludes.txt ----
def antRegex = { String p ->
    p = p.trim(); if (p.endsWith('/')) p += '**'
    def rx = new StringBuilder(); int i = 0
    while (i < p.length()) {
        if (p.startsWith('**/', i)) { rx << '(?:.*/)?'; i += 3 }
        else if (p.startsWith('**', i)) { rx << '.*'; i += 2 }
        else if (p[i] == '*') { rx << '[^/]*'; i++ }
        else if (p[i] == '?') { rx << '[^/]'; i++ }
        else { rx << java.util.regex.Pattern.quote(p[i]); i++ }
    }
    java.util.regex.Pattern.compile(rx.toString())
}
def excludes = []
def exFile = new File(base, 'build-excludes.txt')
if (exFile.exists()) exFile.eachLine('UTF-8') { line ->
    def l = line.split('#', 2)[0].trim(); if (l) excludes << antRegex(l)
}
def mirror = new File(project.build.sourceDirectory)
mirror.deleteDir(); mirror.mkdirs()
int linked = 0, left = 0
['src/main/java', 'stubs/java'].each { rootName ->
    def root = new File(base, rootName)
    if (!root.isDirectory()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        def full = rootName + '/' + rel
        if (excludes.any { it.matcher(full).matches() }) { left++; return }
        def link = new File(mirror, rel)
        link.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
        linked++
    }
}
log.info("android-prepare: ${linked} source files in the build, ${left} left out by build-excludes.txt")
def server = new File(base, 'stubs/server')
if (server.isDirectory()) project.addTestCompileSourceRoot(server.path)
