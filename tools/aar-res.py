#!/usr/bin/env python3
"""Copies the AARs' res folders into a form that Debian's aapt (v1, Android 10 framework) reads.

Modern AARs are built for aapt2 and newer frameworks: folders for Android 11 and later, <id> tags, <macro>s, a styleable naming an attribute twice,
and android: attributes that Android 10 lacks. This leaves those folders out, rewrites <id> as <item type="id">, puts each macro's value where
it is used, writes a percent dimen as a fraction item, drops repeated or undefined styleable attributes and drops the android: attributes the framework apk does not know (in a styleable it becomes a local attribute
android_<name>, so the library's R field stays).
Usage: aar-res.py FRAMEWORK_APK OUT_DIR RES_DIR...   prints the new res folders, one a line.
"""
import os, re, subprocess, sys

fw, out, dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run(["aapt", "d", "resources", fw], capture_output=True, text=True).stdout
known = set(re.findall(r"spec resource 0x\w+ android:attr/(\w+): flags=0x40000000", dump))

def unknown(name):
    return name not in known

ATTR = r'<attr\b([^>]*?)(?:/>|>.*?</attr>)'

renamed = set()

def local_attr(head):
    # A styleable names an attribute Android 10 lacks: a local attribute android_<name> keeps its R field
    # (<Styleable>_android_<name>) for the library code that reads it; nothing sets it.
    name = re.search(r'name="android:(\w+)"', head).group(1)
    renamed.add(name)
    return '<attr name="android_%s"/>' % name

def android_unknown(head):
    m = re.search(r'name="android:(\w+)"', head)
    return bool(m) and unknown(m.group(1))

files = {}
for d in dirs:
    for root, _, names in os.walk(d):
        if re.search(r"-v(3\d|[4-9]\d)\b", root):
            continue  # Android 11 and later only: their framework resources are not in the Android 10 apk
        for n in names:
            files[os.path.join(root, n)] = d
macros = {}
texts = {}
defined = set()
for f in files:
    if f.endswith(".xml"):
        t = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[m.group(1)] = m.group(2).strip()
        texts[f] = t
        for a in re.finditer(ATTR, t, flags=re.S):
            if "format=" in a.group(1) or not a.group(0).endswith("/>"):
                defined.update(re.findall(r'name="([^"]+)"', a.group(1))[:1])

def fix_values(t):
    t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', t)
    t = re.sub(ATTR, lambda m: local_attr(m.group(1)) if android_unknown(m.group(1)) else m.group(0), t, flags=re.S)
    t = re.sub(r'<item name="android:(\w+)"\s*>[^<]*</item>', lambda m: "" if unknown(m.group(1)) else m.group(0), t)
    t = re.sub(r'<item name="android:(\w+)"\s*/>', lambda m: "" if unknown(m.group(1)) else m.group(0), t)
    def styleable(m):
        seen, parts = set(), []
        for a in re.finditer(ATTR, m.group(2), flags=re.S):
            name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
            if name not in seen and (name.startswith("android") or name in defined):
                seen.add(name)
                parts.append(a.group(0))
        return m.group(1) + "".join(parts) + "</declare-styleable>"
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, t, flags=re.S)

def fix_other(t):
    t = t.replace('"@id/', '"@+id/')
    return re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), t)

def expand(t):
    for _ in range(5):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    return t

result = []
for i, d in enumerate(dirs):
    target = os.path.join(out, "%03d" % i)
    result.append(target)
for f, d in files.items():
    target = os.path.join(out, "%03d" % dirs.index(d), os.path.relpath(f, d))
    os.makedirs(os.path.dirname(target), exist_ok=True)
    if f in texts:
        t = texts[f]
        kind = os.path.basename(os.path.dirname(f)).split("-")[0]
        t = fix_values(t) if kind == "values" else fix_other(t)
        open(target, "w", encoding="utf-8").write(expand(t))
    else:
        with open(f, "rb") as src, open(target, "wb") as dst:
            dst.write(src.read())
if renamed:
    extra = os.path.join(result[0], "values", "aar_res_android_attrs.xml")
    os.makedirs(os.path.dirname(extra), exist_ok=True)
    with open(extra, "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join('    <attr name="android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % n for n in sorted(renamed)) + "</resources>\n")
print("\n".join(r for r in result if os.path.isdir(r)))
