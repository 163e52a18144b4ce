#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs Maven copied to target/aars, puts their classes into
target/classes, compiles the app's and the AARs' resources with Debian's aapt (v1) into
target/resources.ap_, generates the R classes of the library packages, checks that every resource id aapt
assigned to the app equals the committed src/main/java/com/renvito/R.java, and writes Robolectric's
test_config.properties. Usage: aapt-resources.py <framework-res.apk>"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = sys.argv[1]
CLASSES = os.path.join(TARGET, 'classes')
UNPACKED = os.path.join(TARGET, 'aar')
GENERATED = os.path.join(TARGET, 'generated-sources', 'aapt')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src', 'main', 'res')
ASSETS = os.path.join(BASE, 'src', 'main', 'assets')
RESOURCE_APK = os.path.join(TARGET, 'resources.ap_')
COMMITTED_R = os.path.join(BASE, 'src', 'main', 'java', 'com', 'renvito', 'R.java')
ANY_FORMAT = 'reference|string|color|dimension|boolean|integer|float|fraction'


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(UNPACKED, name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                        continue
                    z.extract(entry, CLASSES)
    return out


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def defined_attrs(res_dirs):
    """Attributes given a format, or enum/flag values, somewhere in these resources."""
    defined = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
            with open(path, encoding='utf-8') as f:
                for tag in re.findall(r'<attr\b[^>]*>', f.read()):
                    name = re.search(r'name="([\w.:]+)"', tag)
                    if name and ('format=' in tag or not tag.endswith('/>')):
                        defined.add(name.group(1))
    return defined


def unique_attrs(styleable):
    seen = set()

    def once(m):
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'<attr name="([\w.:]+)"\s*/>', once, styleable.group(0))


def patch_res(res, defined):
    """Rewrites what aapt v1 can't read in AAR resources (made by newer tools)."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', unique_attrs, text, flags=re.S)
            text = re.sub(r'<attr name="([\w]+)"\s*/>',
                          lambda m: m.group(0) if m.group(1) in defined
                          else '<attr name="%s" format="%s"/>' % (m.group(1), ANY_FORMAT), text)
        else:
            text = text.replace('"@id/', '"@+id/')
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


def read_ids(path):
    ids = {}
    kind = None
    with open(path, encoding='utf-8') as f:
        for line in f:
            m = re.search(r'class (\w+)', line)
            if m:
                kind = m.group(1)
            m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+);', line)
            if m and kind:
                ids[(kind, m.group(1))] = int(m.group(2), 16)
    return ids


def main():
    os.makedirs(CLASSES, exist_ok=True)
    shutil.rmtree(GENERATED, ignore_errors=True)
    os.makedirs(GENERATED)
    res_dirs, packages = [], ['shape.meng.com.shape']
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        out = unpack(aar)
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            packages.append(package_of(manifest))
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    defined = defined_attrs(res_dirs + [APP_RES])
    for res in res_dirs:
        patch_res(res, defined)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
               '-M', MANIFEST, '-S', APP_RES]
    for res in res_dirs:
        command += ['-S', res]
    if os.path.isdir(ASSETS):
        command += ['-A', ASSETS]
    command += ['-I', FRAMEWORK, '-F', RESOURCE_APK, '-J', GENERATED,
                '--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(command, check=True)

    app_r = os.path.join(GENERATED, 'com', 'renvito', 'R.java')
    assigned = read_ids(app_r)
    os.remove(app_r)
    wrong = ['R.%s.%s: R.java 0x%08x, aapt 0x%08x' % (k[0], k[1], v, assigned[k])
             for k, v in read_ids(COMMITTED_R).items() if k in assigned and assigned[k] != v]
    if wrong:
        sys.exit('resource ids differ from the committed R.java:\n' + '\n'.join(wrong))

    config_dir = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % RESOURCE_APK)
        f.write('android_custom_package=com.renvito\n')


if __name__ == '__main__':
    main()
