#!/usr/bin/env python3
"""Writes the resources that the sources name (R.<type>.<name>) and that neither src/main/res nor a library holds.

Plain working forms only: strings read from their names, colours and sizes from the hints their names give,
ids, layouts with just the views that the code looks up or binds (their types from the casts, the binding
classes and the imports), a small solid-colour PNG for each drawable, a copy of a machine font for each font,
a one-shape Lottie file for each raw animation. Values go to the src/main/res/values file (VALUES) of the part
(../shared/parts) whose file uses them first. Names already defined anywhere are left alone, so it may be
run again after new code comes in. Run it from the project root after a build (it reads target/aar-res).
"""
import colorsys, glob, hashlib, os, re, shutil, struct, sys, zlib
from xml.sax.saxutils import escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
PARTS = os.path.join(ROOT, '../shared/parts')
FONTS = {'bold': '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf',
         'regular': '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'}
VALUES = {'p01': 'home', 'p02': 'listing', 'p03': 'product', 'p04': 'bag', 'p05': 'checkout', 'p06': 'orders',
          'p07': 'account', 'p08': 'content', 'p09': 'salon', 'p10': 'shared', 'p11': 'sdk'}
REF = re.compile(r'(?<![\w.])(?:[\w.]+\.)?R\.(\w+)\.(\w+)')
ANDROID_REF = re.compile(r'android\.R\.\w+\.\w+')


def read(p):
    return open(p, encoding='utf-8', errors='replace').read()


def sources():
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                yield os.path.relpath(os.path.join(d, f), SRC)


def part_of():
    m = {}
    for pf in sorted(glob.glob(os.path.join(PARTS, 'P*.files'))):
        p = os.path.basename(pf)[:-6].lower()
        for l in open(pf):
            m.setdefault(l.strip(), p)
    return m


def defined_names():
    """type -> names already defined by src/main/res or by a library's res (target/aar-res)."""
    have = {}
    dirs = [RES] + sorted(glob.glob(os.path.join(ROOT, 'target/aar-res/*')))
    for d in dirs:
        for f in glob.glob(os.path.join(d, '*/*')):
            folder = os.path.basename(os.path.dirname(f)).split('-')[0]
            name = os.path.basename(f).split('.')[0]
            if folder != 'values':
                have.setdefault(folder, set()).add(name)
                if f.endswith('.xml') and folder in ('layout', 'menu'):
                    for i in re.findall(r'@\+id/(\w+)', read(f)):
                        have.setdefault('id', set()).add(i)
                continue
            s = read(f)
            for t, n in re.findall(r'<(string|color|dimen|bool|integer|style|attr|plurals|declare-styleable|drawable|fraction|string-array|integer-array|array)\s[^>]*?name="([^"]+)"', s):
                t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
                have.setdefault(t, set()).add(n.replace('.', '_').replace(':', '_'))
            for t, n in re.findall(r'<item\s[^>]*?type="(\w+)"[^>]*?name="([^"]+)"', s) + \
                    [(b, a) for a, b in re.findall(r'<item\s[^>]*?name="([^"]+)"[^>]*?type="(\w+)"', s)]:
                have.setdefault(t, set()).add(n)
            for st, body in re.findall(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', s, re.S):
                for a in re.findall(r'<attr\s+name="([^"]+)"', body):
                    have.setdefault('styleable', set()).add(st + '_' + a.replace(':', '_'))
                    if ':' not in a:
                        have.setdefault('attr', set()).add(a)
    return have


def words(name):
    name = re.sub(r'([a-z])([A-Z])', r'\1_\2', name)
    return [w for w in name.lower().split('_') if w]


def text_of(name, nargs=0):
    ws = words(name)
    t = ' '.join(ws).capitalize() if ws else name
    return t + ''.join(f' %{i + 1}$s' for i in range(nargs))


NAMED = {'white': '#FFFFFF', 'black': '#000000', 'red': '#D32F2F', 'green': '#2E7D32', 'blue': '#1565C0',
         'purple': '#7B1FA2', 'pink': '#E91E63', 'yellow': '#FBC02D', 'orange': '#EF6C00', 'grey': '#9E9E9E',
         'gray': '#9E9E9E', 'transparent': '#00000000', 'brown': '#6D4C41', 'violet': '#6A1B9A', 'golden': '#C9A227',
         'gold': '#C9A227', 'maroon': '#800000', 'teal': '#00796B', 'cyan': '#00ACC1', 'magenta': '#C2185B',
         'lavender': '#E6E0F8', 'peach': '#FFDAB9', 'cream': '#FFF8E1', 'silver': '#C0C0C0'}


def colour_of(name):
    ws = words(name)
    for w in ws:
        for k, v in NAMED.items():
            if w.startswith(k):
                if v in ('#FFFFFF', '#000000', '#00000000'):
                    return v
                return lighten(v) if any(x in ws for x in ('light', 'bg', 'background')) else v
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    hue = (h % 360) / 360.0
    if any(any(w.startswith(k) for k in ('text', 'txt', 'font', 'title', 'label', 'hint')) for w in ws):
        r, g, b = colorsys.hls_to_rgb(hue, 0.25, 0.35)
    elif any(w in ('bg', 'background', 'divider', 'line', 'border', 'stroke', 'shadow', 'light') for w in ws):
        r, g, b = colorsys.hls_to_rgb(hue, 0.92, 0.4)
    else:
        r, g, b = colorsys.hls_to_rgb(hue, 0.45, 0.55)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def lighten(v):
    r, g, b = (int(v[i:i + 2], 16) for i in (1, 3, 5))
    return '#%02X%02X%02X' % tuple(int(c + (255 - c) * 0.8) for c in (r, g, b))


def dimen_of(name):
    ws = words(name)
    unit = 'sp' if any(w in ('sp', 'text', 'font', 'txt') or w.endswith('sp') for w in ws) else 'dp'
    for w in ws:
        m = re.fullmatch(r'(\d+)(?:dp|sp|px)?', w) or re.fullmatch(r'(?:dp|sp|size|margin|padding)(\d+)', w)
        if m:
            return m.group(1) + unit
    return '8' + unit


def png(path, rgb, size=24):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)


def lottie(name):
    c = colour_of(name)
    r, g, b = (int(c[i:i + 2], 16) / 255 for i in (1, 3, 5))
    return ('{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"nm":"%s","layers":[{"ty":4,"ind":1,"ip":0,"op":30,"st":0,'
            '"ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},"p":{"a":0,"k":[50,50,0]},"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]}},'
            '"shapes":[{"ty":"el","p":{"a":0,"k":[0,0]},"s":{"a":0,"k":[60,60]}},{"ty":"fl","c":{"a":0,"k":[%.3f,%.3f,%.3f,1]},"o":{"a":0,"k":100}}]}]}\n'
            % (name, r, g, b))


ANIMS = {
    'fade_in': '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="0" android:toAlpha="1" />',
    'fade_out': '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="1" android:toAlpha="0" />',
    'rotate': '<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="600" android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%" />',
    'scale': '<scale xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXScale="0.8" android:toXScale="1" android:fromYScale="0.8" android:toYScale="1" android:pivotX="50%" android:pivotY="50%" />',
    'shake': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="-8" android:toXDelta="8" android:repeatCount="3" android:repeatMode="reverse" />',
    'no_change': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="0" android:toXDelta="0" />',
}


def anim_of(name):
    if name in ANIMS:
        return ANIMS[name]
    if 'interpolator' in name:
        return '<decelerateInterpolator xmlns:android="http://schemas.android.com/apk/res/android" />'
    if 'layout_animation' in name:
        return '<layoutAnimation xmlns:android="http://schemas.android.com/apk/res/android" android:animation="@android:anim/fade_in" android:delay="10%" />'
    for k in ('fade', 'rotate', 'scale', 'shake'):
        if k in name:
            return ANIMS[k + ('_in' if k == 'fade' and 'out' not in name else '_out' if k == 'fade' else '')]
    ws = words(name)
    d = {'left': ('-100%p', '0'), 'right': ('100%p', '0'), 'up': ('0', '0'), 'down': ('0', '0')}
    if 'out' in ws or name.endswith('_out') or 'right_to_left' in name and 'out' in name:
        frm, to = '0', ('-100%p' if 'left' in ws else '100%p')
        return f'<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="{frm}" android:toXDelta="{to}" />'
    if any(w in ws for w in ('up', 'down', 'above', 'top')):
        frm = '100%p' if 'up' in ws else '-100%p'
        if 'down' in ws and 'slide' in ws:
            return '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromYDelta="0" android:toYDelta="100%p" />'
        return f'<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromYDelta="{frm}" android:toYDelta="0" />'
    frm = '-100%p' if ('left' in ws and 'to' not in ws) or name.startswith('left_to') or 'from_left' in name else '100%p'
    return f'<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="{frm}" android:toXDelta="0" />'


def style_parent(name):
    n = name.lower()
    if 'bottomsheet' in n:
        return 'Theme.Design.Light.BottomSheetDialog'
    if 'tooltip' in n or 'tool_tip' in n:
        return None
    if 'dialog' in n or 'datepicker' in n:
        return 'Theme.AppCompat.Light.Dialog'
    if 'theme' in n:
        return 'Theme.MaterialComponents.Light.NoActionBar'
    if 'text' in n or 'title' in n or 'font' in n:
        return 'TextAppearance.AppCompat'
    return None


# view types: simple name -> tag for layouts
WIDGET_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')


def view_tag(simple, imports, pkg):
    if simple in ('View', 'ViewGroup', 'CompoundButton', 'AdapterView', 'AbsListView', 'ViewAnimator'):
        return {'View': 'View', 'CompoundButton': 'CheckBox', 'AdapterView': 'ListView', 'AbsListView': 'ListView',
                'ViewAnimator': 'ViewFlipper'}.get(simple, 'FrameLayout')
    for i in imports:
        if i.endswith('.' + simple):
            if i.startswith(WIDGET_PKGS):
                return simple
            return i
    if simple in ('TextView', 'ImageView', 'Button', 'EditText', 'LinearLayout', 'RelativeLayout', 'FrameLayout',
                  'ProgressBar', 'ScrollView', 'HorizontalScrollView', 'CheckBox', 'RadioButton', 'RadioGroup',
                  'Spinner', 'Switch', 'ImageButton', 'RatingBar', 'SeekBar', 'WebView', 'ViewFlipper', 'GridView',
                  'ListView', 'TableLayout', 'TableRow', 'VideoView', 'ToggleButton', 'CheckedTextView', 'Space',
                  'AutoCompleteTextView', 'ViewStub', 'TextSwitcher', 'ImageSwitcher', 'NumberPicker', 'SearchView'):
        return simple
    for ext in ('.java', '.kt'):
        if pkg and os.path.exists(os.path.join(SRC, pkg.replace('.', '/'), simple + ext)):
            s = read(os.path.join(SRC, pkg.replace('.', '/'), simple + ext))
            if re.search(r'\b(?:class|extends|:)\s*[^{]*\b\w*(?:View|Layout|Button|Bar|Pager|Text\w*)\b', s):
                return pkg + '.' + simple
    return None


CAST_J = re.compile(r'\(\s*([A-Z]\w*)(?:<[^>]*>)?\s*\)\s*(?:[\w.()]+\.)?(?:findViewById|findChildViewById|ViewBindings\.findChildViewById)\(\s*(?:\w+\s*,\s*)?(?:[\w.]+\.)?R\.id\.(\w+)')
GEN_K = re.compile(r'findViewById<\s*([A-Z]\w*)(?:<[^>]*>)?\s*>\(\s*(?:[\w.]+\.)?R\.id\.(\w+)')
AS_K = re.compile(r'findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)\s*\)\s*as\??\s*([A-Z]\w*)')
DECL = re.compile(r'(?:val|var)\s+\w+\s*:\s*([A-Z]\w*)\??\s*=\s*(?:[\w.()]+\.)?findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)')
FIELD_J = re.compile(r'(?:public|private|protected)?\s*(?:final\s+)?([A-Z]\w*)\s+(\w+)\s*;')
ASSIGN_J = re.compile(r'(?:this\.)?(\w+)\s*=\s*(?:\([A-Z]\w*\)\s*)?(?:[\w.()]+\.)?(?:findViewById|findChildViewById)\(\s*(?:\w+\s*,\s*)?(?:[\w.]+\.)?R\.id\.(\w+)')
KT_FIELD = re.compile(r'(?:val|var)\s+(\w+)\s*:\s*([A-Z]\w*)')
# a string that the code uses as a key (a parameter, header, extra or JSON name) or compares with: its name is its value
KEY_USE = re.compile(r'\b(?:put|putString|putInt|putBoolean|putLong|putExtra|putSerializable|putParcelable|getString|getInt|'
                     r'getBoolean|getLong|optString|optInt|optBoolean|optJSONObject|optJSONArray|getJSONObject|getJSONArray|has|'
                     r'get|remove|containsKey|getStringExtra|getIntExtra|getBooleanExtra|hasExtra|getQueryParameter|'
                     r'appendQueryParameter|addHeader|header|setHeader|equals|equalsIgnoreCase|contains)\(\s*(?:[\w.]+\.)?'
                     r'getString\(\s*R\.string\.(\w+)\s*\)')
FRAG_CONTAINER = re.compile(r'\.(?:replace|add)\(\s*(?:[\w.]+\.)?R\.id\.(\w+)')


def main():
    parts = part_of()
    have = defined_names()
    refs = {}            # (type, name) -> first user (by part order)
    nargs = {}
    layout_users = {}    # layout -> files
    file_ids = {}        # file -> {id: tag}
    file_meta = {}
    for f in sorted(sources(), key=lambda f: (parts.get(f, 'p99'), f)):
        s = read(os.path.join(SRC, f))
        s_clean = ANDROID_REF.sub('', s)
        imports = re.findall(r'^\s*import\s+([\w.]+)', s, re.M)
        pm = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
        pkg = pm.group(1) if pm else ''
        for t, n in REF.findall(s_clean):
            if t in ('ViewIds',):
                t = 'id'
            if not re.fullmatch(r'[a-z]+', t):
                continue
            refs.setdefault((t, n), f)
            if t == 'layout':
                layout_users.setdefault(n, []).append(f)
        for m in re.finditer(r'getString\(\s*(?:[\w.]+\.)?R\.string\.(\w+)\s*,([^;\n]*)', s_clean):
            depth, cnt = 0, 1
            for ch in m.group(2):
                if ch in '([{':
                    depth += 1
                elif ch in ')]}':
                    if depth == 0:
                        break
                    depth -= 1
                elif ch == ',' and depth == 0:
                    cnt += 1
            nargs[m.group(1)] = max(nargs.get(m.group(1), 0), cnt)
        ids = {}
        fields = dict((n, t) for t, n in FIELD_J.findall(s))
        fields.update((n, t) for n, t in KT_FIELD.findall(s))
        for t, i in CAST_J.findall(s) + GEN_K.findall(s) + [(b, a) for a, b in AS_K.findall(s)] + DECL.findall(s):
            ids.setdefault(i, t)
        for fld, i in ASSIGN_J.findall(s):
            if fld in fields:
                ids.setdefault(i, fields[fld])
        for i in FRAG_CONTAINER.findall(s):
            ids.setdefault(i, 'FrameLayout')
        for i in re.findall(r'R\.id\.(\w+)', s_clean):
            ids.setdefault(i, None)
        file_ids[f] = ids
        file_meta[f] = (imports, pkg)

    keys = set()
    for f in file_meta:
        keys.update(KEY_USE.findall(read(os.path.join(SRC, f))))
    values = {}   # part -> list of xml lines
    made = {}

    def add(part, line):
        values.setdefault(part, []).append(line)

    def part(f):
        return parts.get(f, 'p10')

    written_layout_ids = set()
    for (t, n), f in sorted(refs.items()):
        if n in have.get(t, set()):
            continue
        if t in ('layout', 'drawable', 'mipmap', 'font', 'raw', 'anim', 'menu') and not re.fullmatch(r'[a-z][a-z0-9_]*', n):
            continue
        p = part(f)
        if t == 'string':
            v = n if n in keys else text_of(n, nargs.get(n, 0))
            add(p, f'    <string name="{n}">{escape(v).replace(chr(39), chr(92) + chr(39))}</string>')
        elif t == 'plurals':
            add(p, f'    <plurals name="{n}">\n        <item quantity="one">%d {n}</item>\n        <item quantity="other">%d {n}s</item>\n    </plurals>')
        elif t == 'color':
            add(p, f'    <color name="{n}">{colour_of(n)}</color>')
        elif t == 'dimen':
            add(p, f'    <dimen name="{n}">{dimen_of(n)}</dimen>')
        elif t == 'integer':
            add(p, f'    <integer name="{n}">{300 if "time" in n else 0}</integer>')
        elif t == 'bool':
            add(p, f'    <bool name="{n}">true</bool>')
        elif t == 'array':
            items = ''.join(f'\n        <item>{text_of(n)} {k}</item>' for k in (1, 2))
            add(p, f'    <string-array name="{n}">{items}\n    </string-array>')
        elif t == 'style':
            par = style_parent(n)
            add(p, f'    <style name="{n}"' + (f' parent="{par}"' if par else '') + ' />')
        elif t == 'attr':
            add(p, f'    <attr name="{n}" format="reference|color|dimension|boolean|string|integer" />')
            have.setdefault('attr', set()).add(n)
        elif t == 'styleable':
            continue  # below, grouped by styleable
        elif t == 'drawable' or t == 'mipmap':
            d = os.path.join(RES, t)
            os.makedirs(d, exist_ok=True)
            c = colour_of(n)
            png(os.path.join(d, n + '.png'), tuple(int(c[i:i + 2], 16) for i in (1, 3, 5)) if len(c) == 7 else (200, 200, 200))
        elif t == 'font':
            d = os.path.join(RES, 'font')
            os.makedirs(d, exist_ok=True)
            shutil.copyfile(FONTS['bold' if 'bold' in n else 'regular'], os.path.join(d, n + '.ttf'))
        elif t == 'raw':
            d = os.path.join(RES, 'raw')
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, n + '.json'), 'w').write(lottie(n))
        elif t == 'anim':
            d = os.path.join(RES, 'anim')
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, n + '.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + anim_of(n) + '\n')
        elif t == 'menu':
            d = os.path.join(RES, 'menu')
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, n + '.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android" />\n')
        elif t == 'layout':
            lines = []
            seen = set()
            for uf in layout_users.get(n, []):
                imports, pkg = file_meta[uf]
                for i, ty in file_ids[uf].items():
                    if i in seen:
                        continue
                    tag = view_tag(ty, imports, pkg) if ty else None
                    if ty and not tag:
                        continue  # a type that is no view (a fragment, a menu item): no view for it here
                    seen.add(i)
                    tag = tag or 'FrameLayout'
                    if tag in ('ViewStub',):
                        tag = 'FrameLayout'
                    lines.append(f'    <{tag}\n        android:id="@+id/{i}"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />')
                    written_layout_ids.add(i)
            d = os.path.join(RES, 'layout')
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, n + '.xml'), 'w').write(
                '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                '    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n'
                + '\n'.join(lines) + ('\n' if lines else '') + '</LinearLayout>\n')
    for (t, n), f in sorted(refs.items()):
        if t == 'id' and n not in have.get('id', set()) and n not in written_layout_ids:
            add(part(f), f'    <item type="id" name="{n}" />')
    # styleables: R.styleable.Name and R.styleable.Name_attr
    sty = {}
    for (t, n), f in refs.items():
        if t != 'styleable' or n in have.get('styleable', set()):
            continue
        base = n
        attr = None
        m = re.match(r'([A-Z]\w*?)_(\w+)$', n)
        if m:
            base, attr = m.group(1), m.group(2)
        sty.setdefault(base, [set(), f])[0].update([attr] if attr else [])
    for base, (attrs, f) in sorted(sty.items()):
        if base in have.get('styleable', set()):
            continue
        body = []
        for a in sorted(attrs):
            if a.startswith('android_'):
                body.append(f'        <attr name="android:{a[8:]}" />')
            elif a in have.get('attr', set()):
                body.append(f'        <attr name="{a}" />')
            else:
                body.append(f'        <attr name="{a}" format="reference|color|dimension|boolean|string|integer|float" />')
                have.setdefault('attr', set()).add(a)
        add(part(f), f'    <declare-styleable name="{base}">\n' + '\n'.join(body) + ('\n' if body else '') + '    </declare-styleable>')
    for p, lines in sorted(values.items()):
        path = os.path.join(RES, 'values', VALUES[p] + '.xml')
        old = read(path) if os.path.exists(path) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
        i = old.rindex('</resources>')
        open(path, 'w').write(old[:i] + '\n'.join(lines) + '\n' + old[i:])
        made[p] = len(lines)
    # key strings written before this rule, still holding the text read from their names
    fixed = 0
    for path in (os.path.join(RES, 'values', v + '.xml') for v in VALUES.values()):
        s = read(path)
        def fix(m):
            nonlocal fixed
            n, v = m.group(1), m.group(2)
            if n in keys and v in (text_of(n, k) for k in range(4)):
                fixed += 1
                return f'<string name="{n}">{n}</string>'
            return m.group(0)
        t = re.sub(r'<string name="(\w+)">([^<]*)</string>', fix, s)
        if t != s:
            open(path, 'w').write(t)
    print('values written:', made, '; key strings set to their names:', fixed)


main()
