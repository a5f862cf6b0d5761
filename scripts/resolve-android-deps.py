#!/usr/bin/env python3
"""Gradle-like ("highest version wins") resolution of Android AAR dependency graphs from POMs,
emitting a flat Maven <dependency> list (explicit version + type, *:* exclusions on Google artifacts).
Why: Maven's nearest-wins + the exact ranges ([1.7.1]) and untyped/KMP-root references in Google POMs
fail or pick ancient versions. POMs are fetched with mvn itself (batch, type=pom).
Usage: resolve-android-deps.py seeds.txt [pom pom.xml]   (rewrites the BEGIN/END android-deps block)
seeds.txt lines:  main|test groupId:artifactId:version
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
def _repo():
    if os.environ.get('M2_REPO'): return os.environ['M2_REPO']
    if os.path.exists('.mvn/maven.config'):
        m = re.search(r'-Dmaven\.repo\.local=(\S+)', open('.mvn/maven.config').read())
        if m: return m.group(1)
    return os.path.expanduser('~/.m2/repository')
REPO = _repo()
NS = '{http://maven.apache.org/POM/4.0.0}'
# every artifact is resolved here, not only Google's: other libraries (coil, lottie, firebase, ...) pull Google ones in
GOOGLE = re.compile(r'')

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = p.lower(); rank = 0 if q.startswith('alpha') else 0.5 if q.startswith('beta') else 0.8 if q.startswith('rc') else 1
            out.append((1, rank, q))
    return out + [(1.5, 0, '')]  # release > qualifier at same position

def constraints(g, a, v):
    """Gradle module metadata dependencyConstraints (androidx aligns whole library groups this way)."""
    import json
    f = os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.module')
    if not os.path.exists(f): return []
    out = []
    for var in json.load(open(f)).get('variants', []):
        for c in var.get('dependencyConstraints', []):
            r = c.get('version', {}).get('requires') or c.get('version', {}).get('strictly')
            if r: out.append((c['group'], c['module'], r))
    return out

def pom_path(g, a, v): return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch(coords):
    if not coords: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>'
                   f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in coords for t in ('pom', 'module'))
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(
        f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        f'<artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', '-fn', f'-Dmaven.repo.local={REPO}', 'dependency:resolve', '-DfailOnMissingClassifierArtifact=false'], cwd=d, capture_output=True, text=True)
    if r.returncode: sys.stderr.write(r.stdout[-3000:])

_cache = {}
def read_pom(g, a, v):
    k = (g, a, v)
    if k in _cache: return _cache[k]
    t = ET.parse(pom_path(g, a, v)).getroot()
    props = {'project.version': v, 'version': v, 'project.groupId': g}
    pe = t.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    pk = t.find(NS + 'packaging'); packaging = (pk.text.strip() if pk is not None else 'jar')
    deps = []
    de = t.find(NS + 'dependencies')
    if de is not None:
        for d in de:
            f = lambda n: sub((d.find(NS + n).text if d.find(NS + n) is not None else '').strip())
            scope = f('scope') or 'compile'
            if scope not in ('compile', 'runtime') or f('optional') == 'true': continue
            dv = f('version')
            m = re.match(r'^[\[(]([^,\])]*)', dv)
            if m: dv = m.group(1)
            if not dv or '${' in dv: sys.stderr.write(f'warn: no version {f("groupId")}:{f("artifactId")} in {k}\n'); continue
            deps.append((f('groupId'), f('artifactId'), dv))
    _cache[k] = (packaging, deps, t.find(NS + 'parent') is not None)
    return _cache[k]

def main():
    seeds = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if not line: continue
        sc, c = line.split(); g, a, v = c.split(':'); seeds.append((sc, g, a, v))
    sel, tried = {}, set()
    for sc, g, a, v in seeds: sel[(g, a)] = max(sel.get((g, a), v), v, key=vkey)
    for it in range(30):
        req, creq, scope, seen, order = {}, {}, {}, set(), []
        for sc, g, a, v in seeds: req.setdefault((g, a), []).append(v)
        frontier = [((g, a), sc) for sc, g, a, v in seeds]
        missing = set()
        while frontier:
            nxt = []
            for ga, sc in frontier:
                if scope.get(ga) == 'main' or scope.get(ga) == sc: continue
                scope[ga] = 'main' if sc == 'main' or scope.get(ga) == 'main' else 'test'
                if ga not in order: order.append(ga)
                v = sel[ga]
                if not GOOGLE.match(ga[0]) and not ga[0].startswith('org.jetbrains.kotlin'): continue  # leaf: Maven resolves it
                mod = pom_path(*ga, v)[:-4] + '.module'
                if not os.path.exists(pom_path(*ga, v)) or not (os.path.exists(mod) or os.path.exists(mod + '.lastUpdated')):
                    if (*ga, v) not in tried: missing.add((*ga, v)); tried.add((*ga, v))
                    if not os.path.exists(pom_path(*ga, v)): continue
                _, deps, _ = read_pom(*ga, v)
                for cg, ca, cv in constraints(*ga, v): creq.setdefault((cg, ca), []).append(cv)
                for dg, da, dv in deps:
                    req.setdefault((dg, da), []).append(dv)
                    if (dg, da) not in sel: sel[(dg, da)] = dv
                    nxt.append(((dg, da), scope[ga]))
            frontier = nxt
        if missing:
            sys.stderr.write(f'iteration {it}: fetching {len(missing)} POMs\n'); fetch(sorted(missing)); continue
        # constraints only apply to modules already in the graph; a KMP root g:a and its g:a-android move together
        for ga in list(req):
            req[ga] += creq.get(ga, [])
        for (g, a) in list(req):
            for suf in ('-android', '-jvm'):
                if (g, a + suf) in req:
                    both = req[(g, a)] + req[(g, a + suf)]
                    req[(g, a)] = req[(g, a + suf)] = both
        new = {ga: max(vs, key=vkey) for ga, vs in req.items()}
        changed = {ga for ga in order if new.get(ga) != sel.get(ga)}
        sel.update(new)
        if not changed: break
        sys.stderr.write(f'iteration {it}: {len(changed)} upgrades\n')
    # emit
    out = ['<!-- GENERATED by scripts/resolve-android-deps.py: flat, highest-version-wins Android dependency set -->']
    for ga in sorted(order):
        g, a = ga; v = sel[ga]
        if not os.path.exists(pom_path(g, a, v)): typ = 'jar'
        else:
            packaging, deps, _ = read_pom(g, a, v)
            # KMP root module: depends on its own -android / -jvm variant; its jar is only common metadata -> skip
            if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in deps): continue
            typ = 'aar' if packaging == 'aar' else 'jar'
        if g == 'org.jetbrains.kotlin' and a.startswith('kotlin-stdlib'): continue  # declared by the pom itself
        excl = ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                if GOOGLE.match(g) else '')
        sc = '' if scope[ga] == 'main' else '<scope>test</scope>'
        t = '' if typ == 'jar' else '<type>aar</type>'
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}{excl}</dependency>')
        reqs = sorted(set(req.get(ga, [])), key=vkey)
        if len(reqs) > 1: sys.stderr.write(f'  {g}:{a}: requested {reqs} -> {v}\n')
    text = '\n'.join(out)
    if len(sys.argv) > 3 and sys.argv[2] in ('--pom', 'pom'):
        pom = open(sys.argv[3]).read()
        b = pom.index('-->', pom.index('<!-- BEGIN android-deps')) + 3
        e = pom.index('    <!-- END android-deps -->')
        open(sys.argv[3], 'w').write(pom[:b] + '\n' + text + '\n' + pom[e:])
    else:
        print(text)
main()
