#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Copies src/main/java and stubs/ less the files named in build/left-out.txt to target/build-src,
   which the Kotlin and Java compilers read.
2. Unpacks the AARs that Maven copied to target/aars: their classes into target/classes, their
   resources, cleaned so that Debian's aapt (v1, API 29 framework) reads them, into target/aar.
3. Runs aapt over src/main/res and the libraries' resources: R.java for the app and for each
   library package into target/generated-sources/r, and target/resources.ap_.
4. Writes the test_config.properties through which Robolectric finds the manifest and resources.
5. For the stand-in server (stubs/server/StubServer.java), writes into target/stub-server: a hosts
   file that maps every *.example host of the URLs in src/main/java (and localhost) to the loopback
   address in STUB_ADDRESS (pom.xml's stub.address, 127.0.0.1 unless set), a key store
   whose self-signed certificate names each of those hosts, a trust store that holds the
   certificate, and the list of ports that the URLs use.

With the argument await-server it waits until the server, started by Maven, listens.
"""
import os
import re
import shutil
import subprocess
import sys
import time
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
# The app's sources and the stand-ins of what can't be had here; build/left-out.txt names files of
# either (paths from the project root) that are not in the build yet.
SOURCE_ROOTS = [SRC, os.path.join(ROOT, "stubs")]
BUILD_SRC = os.path.join(TARGET, "build-src")
AARS = os.path.join(TARGET, "aars")
AAR_OUT = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
RES_APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.energyworldlmited.save"
# Packages whose R the code names although no library of the build declares them.
EXTRA_R_PACKAGES = ["com.appsflyer", "tech.velreto.tpdirect"]
MAX_API = 29
STUB_DIR = os.path.join(TARGET, "stub-server")
# The key and trust stores' password; pom.xml passes the same (stub.password).
STUB_PASSWORD = "stub-server"
SERVER_URL = re.compile(r"(https?)://([a-zA-Z0-9.-]+\.example)(?::(\d+))?")


def copy_sources():
    with open(os.path.join(ROOT, "build", "left-out.txt")) as f:
        left_out = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    wanted = {}
    for root in SOURCE_ROOTS:
        for folder, _, files in os.walk(root):
            for name in files:
                path = os.path.join(folder, name)
                if os.path.relpath(path, ROOT) not in left_out:
                    wanted[os.path.relpath(path, root)] = path
    if os.path.isdir(BUILD_SRC):
        for folder, _, files in os.walk(BUILD_SRC):
            for name in files:
                path = os.path.join(folder, name)
                if os.path.relpath(path, BUILD_SRC) not in wanted:
                    os.remove(path)
    for rel, src in wanted.items():
        dst = os.path.join(BUILD_SRC, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
    print(f"prepare: {len(wanted)} source files in the build, {len(left_out)} left out")


def unpack_aars():
    """Returns (res dir, package) of each AAR that has resources."""
    libraries = []
    os.makedirs(CLASSES, exist_ok=True)
    for name in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(AAR_OUT, name[:-4])
        aar = os.path.join(AARS, name)
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if not entry.endswith("/") and not entry.endswith("module-info.class"):
                                z.extract(entry, CLASSES)
            if os.path.isdir(os.path.join(out, "res")):
                clean_res(os.path.join(out, "res"), os.path.join(out, "res-clean"))
            open(stamp, "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res-clean")
        if os.path.isdir(res) and os.listdir(res):
            libraries.append((res, package))
    return libraries


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        dump = subprocess.run(["aapt", "d", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r"spec resource 0x01[0-9a-f]+ android:attr/(\w+)", dump))
    return _framework_attrs


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def clean_res(res, out):
    """Rewrites what aapt v1 against API 29 can't read (see ../shared/GUIDE.md)."""
    known = framework_attrs()
    macros = {}
    for folder in os.listdir(res):
        values = os.path.join(res, folder)
        if folder.startswith("values"):
            for f in os.listdir(values):
                text = open(os.path.join(values, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()

    def unknown_android_attr(m):
        return m.group(1) not in known

    for folder in os.listdir(res):
        if api_level(folder) > MAX_API:
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            dst = os.path.join(out, folder, f)
            if not f.endswith(".xml"):
                shutil.copy2(path, dst)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                text = re.sub(r"<macro [^>]*>[^<]*</macro>", "", text)
                text = re.sub(r"<id name=", '<item type="id" name=', text)
                text = re.sub(r'<dimen name="([^"]+)"(\s+format="float")?>(-?[\d.]+)</dimen>',
                              r'<item type="dimen" format="float" name="\1">\3</item>', text)
                text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                text = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?/>',
                              lambda m: "" if m.group(1) not in known else f'<attr name="android:{m.group(1)}"/>', text)
                text = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>/]*>.*?</attr>',
                              lambda m: "" if m.group(1) not in known else f'<attr name="android:{m.group(1)}"/>',
                              text, flags=re.S)
                text = re.sub(r'<item name="android:(\w+)">[^<]*</item>',
                              lambda m: "" if unknown_android_attr(m) else m.group(0), text)
            else:
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: "" if unknown_android_attr(m) else m.group(0), text)
                text = text.replace('"@id/', '"@+id/')
            with open(dst, "w", encoding="utf-8") as w:
                w.write(text)


def run_aapt(libraries):
    os.makedirs(R_SRC, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-S", APP_RES]
    for res, _ in libraries:
        cmd += ["-S", res]
    packages = sorted({p for _, p in libraries if p != APP_PACKAGE} | set(EXTRA_R_PACKAGES))
    cmd += ["-I", FRAMEWORK, "-J", R_SRC, "-F", RES_APK, "--extra-packages", ":".join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("prepare: aapt failed")
    add_dropped_styleables()


def add_dropped_styleables():
    """A styleable whose android: attr was dropped keeps its field, at the index of its twin."""
    for folder, _, files in os.walk(R_SRC):
        for f in files:
            path = os.path.join(folder, f)
            text = open(path, encoding="utf-8").read()
            needed = {"ColorStateListItem_android_lStar": "ColorStateListItem_lStar"}
            changed = False
            for field, twin in needed.items():
                if field not in text and re.search(rf"int {twin}\s*=", text):
                    text = re.sub(rf"(public static (?:final )?int {twin}\s*=\s*(\d+);)",
                                  rf"\1\n        public static int {field} = \2;", text, count=1)
                    changed = True
            if changed:
                open(path, "w", encoding="utf-8").write(text)


def write_test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_resource_apk={RES_APK}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


STUB_ADDRESS = os.environ.get("STUB_ADDRESS") or "127.0.0.1"


def stub_server_files():
    hosts, ports = set(), set()
    for folder, _, files in os.walk(SRC):
        for name in files:
            text = open(os.path.join(folder, name), encoding="utf-8", errors="replace").read()
            for scheme, host, port in SERVER_URL.findall(text):
                hosts.update({host, host.lower()})
                if port or scheme == "https":
                    ports.add(f"{scheme} {port or 443}")
    os.makedirs(STUB_DIR, exist_ok=True)
    ready = os.path.join(STUB_DIR, "ready")
    if os.path.exists(ready):
        os.remove(ready)
    with open(os.path.join(STUB_DIR, "ports"), "w") as f:
        f.write("".join(p + "\n" for p in sorted(ports)))
    hosts_file = os.path.join(STUB_DIR, "hosts")
    lines = "".join(f"{STUB_ADDRESS} {h}\n" for h in ["localhost"] + sorted(hosts))
    key_store, trust_store = os.path.join(STUB_DIR, "server.p12"), os.path.join(STUB_DIR, "trust.p12")
    if os.path.exists(trust_store) and os.path.exists(hosts_file) and open(hosts_file).read() == lines:
        return
    for path in (key_store, trust_store):
        if os.path.exists(path):
            os.remove(path)
    names = ",".join(["dns:localhost", f"ip:{STUB_ADDRESS}"] + [f"dns:{h}" for h in sorted({h.lower() for h in hosts})])
    store = ["-storetype", "PKCS12", "-storepass", STUB_PASSWORD]
    cert = os.path.join(STUB_DIR, "server.cer")
    for cmd in (["-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                 "-dname", "CN=stub-server", "-ext", f"SAN={names}", "-keystore", key_store] + store,
                ["-exportcert", "-alias", "server", "-file", cert, "-keystore", key_store] + store,
                ["-importcert", "-noprompt", "-alias", "server", "-file", cert, "-keystore", trust_store] + store):
        subprocess.run(["keytool"] + cmd, check=True, capture_output=True)
    with open(hosts_file, "w") as f:
        f.write(lines)
    print(f"prepare: stand-in server certificate for {len(hosts)} host names, ports {sorted(ports)}")


def await_server(seconds=30):
    ready = os.path.join(STUB_DIR, "ready")
    end = time.time() + seconds
    while not os.path.exists(ready) or not open(ready).read():
        if time.time() > end:
            sys.exit("prepare: the stand-in server did not start")
        time.sleep(0.1)
    state = open(ready).read()
    if state.startswith("failed"):
        sys.exit("prepare: the stand-in server " + state)


if __name__ == "__main__":
    if sys.argv[1:] == ["await-server"]:
        await_server()
    else:
        copy_sources()
        run_aapt(unpack_aars())
        write_test_config()
        stub_server_files()
