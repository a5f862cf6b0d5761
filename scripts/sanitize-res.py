#!/usr/bin/env python3
"""Copy AAR res/ dirs into a form Debian's aapt v1 (+ API-29 framework-res.apk) accepts.
usage: sanitize-res.py framework-res.apk OUTROOT RESDIR...   (prints a report of what it changed)
 1) resource folders qualified -vNN with NN > framework API (29) are dropped; resources defined ONLY there
    are re-added unqualified (values: element copied; files: copied to the base folder) so every R field
    the library code links against still exists; unknown @android: refs in them become placeholders;
 2) aapt2 <macro> resources are expanded (inline @macro/x, drop the <macro> elements);
 3) android: attributes the framework lacks: <item name="android:X"> and XML attributes android:X=".." are removed;
    <attr name="android:X"/> inside <declare-styleable> becomes a local attr "android_X" so that
    R.styleable.Foo_android_X still exists (androidx.core reads ColorStateListItem_android_lStar);
 4) aapt1 syntax: <id name=x/> -> <item type="id" name=x/>; format= dropped on <attr name="android:..">;
    <dimen>30%</dimen> -> <item type="dimen" format="fraction">; @id/x -> @+id/x in layouts (forward refs)."""
import os, re, shutil, subprocess, sys
from collections import Counter
fw, outroot, resdirs = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout
m = re.search(r"sdkVersion:'(\d+)'", subprocess.run(['aapt', 'dump', 'badging', fw], capture_output=True, text=True).stdout)
FW_API = int(m.group(1)) if m else 29
public = set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+): flags=0x4', dump))
attrs = {x.split('/', 1)[1] for x in public if x.startswith('attr/')}
report = Counter()
REF = re.compile(r'[@?]android:(?:(\w+)/)?([\w.]+)')
def unknown_ref(mm): return f'{mm.group(1) or "attr"}/{mm.group(2)}' not in public
ANYFMT = 'reference|color|float|integer|boolean|dimension|fraction|string'

macros = {}
for rd in resdirs:
    for root, _, files in os.walk(rd):
        if os.path.basename(root).startswith('values'):
            for f in files:
                if f.endswith('.xml'):
                    for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(os.path.join(root, f), encoding='utf-8').read(), re.S):
                        macros[name] = body.strip()
def expand(s, d=0):
    return re.sub(r'@macro/([\w.]+)', lambda mm: expand(macros[mm.group(1)], d + 1) if mm.group(1) in macros and d < 10 else mm.group(0), s)

def clean(s, sub):
    if '<macro' in s or '@macro/' in s:
        report['<macro> expanded'] += s.count('<macro ')
        s = expand(re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S))
    def fmt(mm): report['format= dropped on <attr name="android:..">'] += 1; return f'<attr name="{mm.group(1)}"'
    s = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', fmt, s)
    def attr_el(mm):
        if mm.group(1) in attrs: return mm.group(0)
        report[f'styleable attr android:{mm.group(1)} -> local android_{mm.group(1)}'] += 1
        return f'<attr name="android_{mm.group(1)}" format="{ANYFMT}"/>'
    s = re.sub(r'<attr name="android:(\w+)"\s*/>', attr_el, s)
    n = s.count('<font name=')
    if n: s = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', s); report['<font> -> <item type="font">'] += n
    n = s.count('<id name=')
    if n: s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s); report['<id> -> <item type="id">'] += n
    def item_el(mm):
        name, val = mm.group(1), mm.group(2)
        if name.startswith('android:') and name[8:] not in attrs: report[f'style item {name} removed'] += 1; return ''
        bad = [r.group(0) for r in REF.finditer(val) if unknown_ref(r)]
        if bad: report[f'style item with unknown {bad[0]} removed'] += 1; return ''
        return mm.group(0)
    s = re.sub(r'\s*<item name="([\w:.]+)"\s*>(.*?)</item>', item_el, s, flags=re.S)
    def xml_attr(mm):
        if mm.group(1) in attrs: return mm.group(0)
        report[f'xml attribute android:{mm.group(1)} removed'] += 1; return ''
    s = re.sub(r'\s+android:(\w+)="[^"]*"', xml_attr, s)
    n = len(re.findall(r'<dimen name="[^"]+">[\d.]+%</dimen>', s))
    if n:
        s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        report['<dimen>N%</dimen> -> fraction item'] += n
    if not sub.startswith('values') and '"@id/' in s:
        report['@id/ -> @+id/ (forward refs)'] += s.count('"@id/'); s = s.replace('"@id/', '"@+id/')
    # any remaining reference to a framework resource API 29 lacks (e.g. @android:color/system_accent1_100)
    def ref(mm):
        if not unknown_ref(mm): return mm.group(0)
        report['unknown ' + re.sub(r'\d+', 'N', mm.group(0)) + ' -> placeholder'] += 1
        return {'color': '#FF808080', 'dimen': '0dp'}.get(mm.group(1), '@null')
    return REF.sub(ref, s)

VALUE_EL = re.compile(r'(<(\w+)\s[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</\2>))', re.S)
def value_names(s): return {(t if t != 'item' else re.search(r'type="(\w+)"', el).group(1) if 'type="' in el else 'item', n): el
                            for el, t, n in VALUE_EL.findall(s)}
for i, rd in enumerate(resdirs):
    lib = os.path.basename(os.path.dirname(rd))
    out = os.path.join(outroot, f'{i:03d}-{lib}')
    kept, dropped = [], []
    for sub in sorted(os.listdir(rd)):
        v = re.search(r'-v(\d+)$', sub)
        (dropped if v and int(v.group(1)) > FW_API else kept).append(sub)
    base = set()
    for sub in kept:
        for f in os.listdir(os.path.join(rd, sub)):
            if sub.startswith('values'): base |= set(value_names(open(os.path.join(rd, sub, f), encoding='utf-8').read()))
            else: base.add((sub.split('-')[0], f.rsplit('.', 1)[0]))
    for sub in kept:
        os.makedirs(os.path.join(out, sub), exist_ok=True)
        for f in os.listdir(os.path.join(rd, sub)):
            src, dst = os.path.join(rd, sub, f), os.path.join(out, sub, f)
            if f.endswith('.xml'): open(dst, 'w', encoding='utf-8').write(clean(open(src, encoding='utf-8').read(), sub))
            else: shutil.copy(src, dst)
    extra = {}
    for sub in sorted(dropped, key=lambda x: int(re.search(r'-v(\d+)$', x).group(1))):
        report[f'folder {sub} dropped'] += 1
        basesub = re.sub(r'-v\d+$', '', sub)
        for f in os.listdir(os.path.join(rd, sub)):
            src = os.path.join(rd, sub, f)
            if sub.startswith('values'):
                for k, el in value_names(open(src, encoding='utf-8').read()).items():
                    if k not in base and k not in extra: extra[k] = el
            elif (basesub.split('-')[0], f.rsplit('.', 1)[0]) not in base:
                os.makedirs(os.path.join(out, basesub), exist_ok=True)
                dst = os.path.join(out, basesub, f)
                if f.endswith('.xml'): open(dst, 'w', encoding='utf-8').write(clean(open(src, encoding='utf-8').read(), basesub))
                else: shutil.copy(src, dst)
                base.add((basesub.split('-')[0], f.rsplit('.', 1)[0])); report[f'{sub}/ file only there -> {basesub}/'] += 1
    if extra:
        os.makedirs(os.path.join(out, 'values'), exist_ok=True)
        open(os.path.join(out, 'values', 'zz_from_dropped_folders.xml'), 'w', encoding='utf-8').write(
            clean('<?xml version="1.0" encoding="utf-8"?>\n<resources xmlns:tools="http://schemas.android.com/tools">\n'
                  + '\n'.join(extra.values()) + '\n</resources>\n', 'values'))
        report['values only in dropped folders -> values/'] += len(extra)
for k, n in sorted(report.items()): print(f'{n:5d}  {k}')
