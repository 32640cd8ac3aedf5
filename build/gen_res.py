#!/usr/bin/env python3
"""Writes the resources that the sources in the build name and that neither src/main/res nor a
library holds: plain placeholders (see README). Run by hand after files come into the build:

    python3 build/gen_res.py            # reads target/build-src, writes into src/main/res

Layouts get the views that the code looks up (findViewById, view bindings), typed as the code casts
them, each taking the room that its kind needs (see FILLS), a button that holds no text with a word,
a view that the code only shows hidden at first, a fragment's page with a background, a page that
doesn't fit in a scroll view (see SCROLLS_ALONG), the touch and the rows of a view as the code uses it
(see layout_xml); strings say what their names say; colours, images
and sounds are plain placeholders. Nothing that already exists is changed.
"""
import colorsys
import hashlib
import math
import os
import re
import struct
import sys
import wave
import zlib
from xml.sax.saxutils import escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "target", "build-src")
RES = os.path.join(ROOT, "src", "main", "res")
APP_R = os.path.join(ROOT, "target", "generated-sources", "r", "com", "energyworldlmited", "save", "R.java")

ANDROID_VIEWS = {"android.widget", "android.view", "android.webkit"}
ABSTRACT = {"View": "View", "ViewGroup": "FrameLayout", "AdapterView": "ListView", "AbsListView": "ListView",
            "CompoundButton": "CheckBox", "AbsSeekBar": "SeekBar", "ViewParent": "FrameLayout"}
# The room that a placeholder view takes, by its class or the class that its own class extends: lists,
# pagers, pages, maps, surfaces and containers take the room that is left in the layout; views that
# measure nothing of their own (a plain View, or a refresh layout that holds nothing, would take all
# that is left) a small fixed size; the rest their content.
FILLS = {"RecyclerView", "ListView", "GridView", "ExpandableListView", "WebView", "ViewPager", "ViewPager2", "MapView",
         "SurfaceView", "TextureView", "VideoView", "ScrollView", "NestedScrollView", "FrameLayout",
         "FragmentContainerView"}
BLANKS = {"View", "TabItem", "Space", "SwipeRefreshLayout"}
GROUPS = {"ViewGroup", "LinearLayout", "RelativeLayout", "ConstraintLayout", "FrameLayout", "CardView",
          "CoordinatorLayout", "TableLayout", "TableRow", "GridLayout", "FlexboxLayout"}
BLANK_HEIGHT = "24dp"
# The smallest normal phone screen (Robolectric's too) and about what each view takes of it there: a
# page whose views take more scrolls.
SCREEN_DP = 470
ROUGH_DP = {"button": 60, "edit": 56, "text": 40, "blank": 24}
# A page with more than one list, or whose other views don't fit, scrolls (its lists and fragments then
# as tall as their content, a ListView as the code sizes it, a scroll view of the code's, which holds
# nothing here, too). Fills of other kinds (a pager, map or web page would get no height in a scroll) keep
# their share of the page above it, and the views below them scroll where they take more than half the screen.
SCROLLS_ALONG = {"RecyclerView", "ListView", "FragmentContainerView", "ScrollView", "NestedScrollView"}
# An adapter's row wraps its content (a row as tall as its list would hide the rows after it), unless
# the adapter gives a pager its pages, which fill it.
ADAPTERS = {"Adapter", "BaseAdapter", "ArrayAdapter", "ListAdapter", "CursorAdapter", "ViewHolder"}


def words(name):
    name = re.sub(r"^(btn|button|text|txt|tv|edit|et|img|iv|image|layout|lay|view|ll|rl)_?(?=[A-Za-z])", "", name) or name
    name = re.sub(r"([a-z0-9])([A-Z])", r"\1 \2", name).replace("_", " ").strip().lower()
    return (name[:1].upper() + name[1:]) if name else name


def existing_names():
    """type -> names that src/main/res or a library's R already holds."""
    have = {}
    if os.path.exists(APP_R):
        kind = None
        for line in open(APP_R, encoding="utf-8"):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.match(r"\s*public static (?:final )?int(?:\[\])? (\w+)", line)
            if m and kind:
                have.setdefault(kind, set()).add(m.group(1))
    return have


def sources():
    for folder, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".java", ".kt")):
                path = os.path.join(folder, f)
                yield path, open(path, encoding="utf-8", errors="replace").read()


def imports(text):
    out = {}
    for m in re.finditer(r"^import\s+([\w.]+)(?:\s+as\s+(\w+))?", text, re.M):
        out[m.group(2) or m.group(1).rsplit(".", 1)[-1]] = m.group(1)
    return out


def declared_types(text):
    types = {}
    for m in re.finditer(r"\b([A-Z][\w.]*)(?:<[^<>;()]*>)?\s+(\w+)\s*[;=,)]", text):
        types.setdefault(m.group(2), m.group(1))
    for m in re.finditer(r"\b(?:val|var)\s+(\w+)\s*:\s*([A-Z][\w.]*)", text):
        types.setdefault(m.group(1), m.group(2))
    return types


def view_tag(simple, imps, package):
    simple = simple.rstrip("?")
    if simple in ABSTRACT:
        return ABSTRACT[simple]
    full = imps.get(simple.split(".")[0])
    if full:
        full = full + simple[len(simple.split(".")[0]):]
    elif "." in simple:
        full = simple
    else:
        for pkg in ANDROID_VIEWS:
            return simple if simple[0].isupper() else "View"
    if full.rsplit(".", 1)[0] in ANDROID_VIEWS:
        return full.rsplit(".", 1)[1]
    return full


def id_types(text, imps, package):
    """R.id name -> view tag, for the lookups in one file."""
    types = declared_types(text)
    found = {}
    for m in re.finditer(r"R\.id\.(\w+)", text):
        name = m.group(1)
        start = text.rfind("\n", 0, m.start())
        end = text.find("\n", m.end())
        line = text[start + 1:end]
        kind = None
        c = re.search(r"\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()\s]*?(?:findViewById|findChildViewById)\s*\([^;]*R\.id\." + name + r"\b", line)
        g = re.search(r"(?:findViewById|requireViewById)\s*<([\w.]+)>\s*\(\s*R\.id\." + name + r"\b", line)
        d = re.search(r"\b([A-Z][\w.]*)\s+\w+\s*=\s*[^;]*?(?:findViewById|findChildViewById|requireViewById)\s*\([^;]*R\.id\." + name + r"\b", line)
        k = re.search(r"\b(?:val|var)\s+\w+\s*:\s*([A-Z][\w.]*)\??\s*=\s*[^;]*R\.id\." + name + r"\b", line)
        a = re.search(r"(?:this\.)?(\w+)\s*=\s*[^;=]*?(?:findViewById|findChildViewById|requireViewById)\s*\([^;]*R\.id\." + name + r"\b", line)
        f = re.search(r"findFragmentById\s*\(\s*R\.id\." + name + r"\b", line)
        container = re.search(r"\b(?:replace|add)\s*\(\s*R\.id\." + name + r"\s*,", line)
        h = re.search(r"\b([A-Z][\w.]*)\??\s+\w+\s*=\s*\w+\s*\(\s*\w+\s*,\s*R\.id\." + name + r"\s*\)", line)
        if f:
            continue
        if container:
            found[name] = "FrameLayout"
            continue
        if c:
            kind = c.group(1)
        elif g:
            kind = g.group(1)
        elif d and d.group(1) not in ("R",):
            kind = d.group(1)
        elif k:
            kind = k.group(1)
        elif h:
            kind = h.group(1)
        elif a and a.group(1) in types:
            kind = types[a.group(1)]
        if kind is None and not re.search(r"findViewById|findChildViewById|requireViewById|getId\(\)|\.id\b|case\s|R\.id\.\w+\s*\)", line):
            continue
        tag = view_tag(kind, imps, package) if kind else "View"
        if found.get(name, "View") == "View":
            found[name] = tag
    return found


def class_bases():
    """For the classes of the sources: the class that each extends, and the classes that draw themselves."""
    bases, draws = {}, set()
    for _, text in sources():
        found = [m.group(1, 2) for m in re.finditer(r"\bclass\s+(\w+)(?:<[^>{]*>)?\s+extends\s+([\w.]+)", text)]
        found += [m.group(1, 2) for m in re.finditer(r"\bclass\s+(\w+)\s*(?:<[^>{]*>)?\s*(?:(?:@\w+\s*)*constructor\s*)?"
                                                     r"(?:\((?:[^()]|\([^()]*\))*\))?\s*:\s*([\w.]+)\s*\(", text)]
        for name, base in found:
            bases.setdefault(name, base.rsplit(".", 1)[-1])
            if re.search(r"\b(?:void|fun)\s+onDraw\s*\(", text):
                draws.add(name)
    return bases, draws


def chain(tag, bases):
    """The class of the tag and the classes that it extends, as far as the sources tell."""
    names = [tag.rsplit(".", 1)[-1]]
    while names[-1] in bases and bases[names[-1]] not in names:
        names.append(bases[names[-1]])
    return names


def view_kind(tag, bases, draws):
    """fill, blank, group or view: how much room a view of that tag takes (see FILLS)."""
    names = chain(tag, bases)
    for c in names:
        if c in FILLS or c == "View" and names[0] in draws:
            return "fill"
        if c in BLANKS:
            return "blank"
        if c in GROUPS:
            return "group"
    return "view"


def scrolls_along(tag, bases):
    """Whether a view that fills takes the height of its content in a page that scrolls."""
    return bool(set(chain(tag, bases)) & SCROLLS_ALONG)


def is_fragment(name, bases):
    names = chain(name, bases)
    return "Fragment" in names and not any(c.endswith("DialogFragment") for c in names)


def is_button(name, tag):
    return re.match(r"(btn|button)_", name) or "Button" in tag.rsplit(".", 1)[-1]


def held_names(text):
    """id -> the names (fields, variables) that the code holds its view under."""
    names = {}
    for m in re.finditer(r"(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*[^;\n=]*?R\.id\.(\w+)\b", text):
        names.setdefault(m.group(2), set()).add(m.group(1))
    return names


def visibility_values(text, held, name):
    """What the text sets the visibility of the view to, held under those names (or looked up by its id)."""
    pattern = r"(?:\b(?:%s)|findViewById\s*(?:<[\w.]+>)?\s*\(\s*R\.id\.%s\s*\))\s*(?:!!|\?)?\s*\.\s*" % (
        "|".join(sorted(re.escape(h) for h in held)), name) + r"(setVisibility\s*\(|(?:visibility|isVisible)\s*=|isGone\b|isInvisible\b)"
    values = []
    for m in re.finditer(pattern, text):
        if m.group(1).startswith("setVisibility"):
            depth, i = 1, m.end()
            while i < len(text) and depth:
                depth += {"(": 1, ")": -1}.get(text[i], 0)
                i += 1
            values.append(text[m.end():i - 1].strip())
        elif m.group(1).endswith("="):
            values.append(re.split(r"[;\n]", text[m.end():], 1)[0].strip())
        else:
            values.append("hide")
    return values


def holders(name, names):
    """The names that the code holds the view of that id under, and its binding's name for it."""
    return {h for h in names.get(name, set()) | {re.sub(r"_(\w)", lambda m: m.group(1).upper(), name)} if len(h) > 2}


def shown_later(ids, names, texts, own):
    """The ids whose views the code that uses the layout (the texts numbered own) shows, and no code
    hides or sets as it goes: they start hidden. texts: (text, its words) of each source."""
    zero = {z for text, _ in texts for z in re.findall(r"\bstatic\s+final\s+int\s+(\w+)\s*=\s*0\s*;", text)}
    shows = {"0", "View.VISIBLE", "VISIBLE", "true"} | zero
    later = set()
    for name in ids:
        held = holders(name, names)
        values = {i: visibility_values(text, held, name) for i, (text, tokens) in enumerate(texts) if tokens & held or name in tokens}
        if any(values.get(i) for i in own) and all(v in shows for found in values.values() for v in found):
            later.add(name)
    return later


def called(ids, names, texts, own, method, passed_to=()):
    """The ids whose views the code that uses the layout (the texts numbered own) calls the method (a pattern) on,
    or hands first to one of the methods passed_to."""
    found = set()
    for name in ids:
        held = "|".join(sorted(re.escape(h) for h in holders(name, names)))
        pattern = r"(?:\b(?:%s)|R\.id\.%s\s*\)\s*)\s*(?:!!|\?)?\.\s*" % (held, name) + method
        if passed_to:
            pattern += r"|\b(?:%s)\s*\(\s*(?:%s)\b" % ("|".join(sorted(passed_to)), held)
        if any(re.search(pattern, texts[i][0]) for i in own):
            found.add(name)
    return found


def clicked(ids, names, texts, own):
    """The ids whose views the code gives a click listener (not null)."""
    return called(ids, names, texts, own, r"setOnClickListener\b(?!\s*\(\s*null\s*\))")


def filled(ids, names, texts, own, fillers):
    """The ids whose views the code adds views to, itself or through one of the fillers (methods that add views to the
    container that they are given first)."""
    return called(ids, names, texts, own, r"addView\s*\(", fillers)


def rough_dp(tag, kind):
    simple = tag.rsplit(".", 1)[-1]
    if kind == "blank":
        return ROUGH_DP["blank"]
    if kind == "word":
        return ROUGH_DP["text"]
    if re.search(r"EditText|AutoComplete", simple):
        return ROUGH_DP["edit"]
    if re.search(r"Button|Spinner", simple):
        return ROUGH_DP["button"]
    if re.search(r"TextView|CheckBox|RadioButton|Switch", simple):
        return ROUGH_DP["text"]
    return 0


def layout_xml(views, bases, draws, later=(), page=False, over=False, row=False, taps=(), inside=False, stacks=()):
    """A vertical LinearLayout of the views, and the names of the buttons among them that get a word
    (a string of that name). A page (an activity's or fragment's) scrolls as SCROLLS_ALONG says, below
    the fills that can't scroll along; one laid over another (a fragment's) has a background; an
    adapter's row wraps its content. In a layout inside a view that takes its touch (a list's row, a
    tab's view), the buttons that the code doesn't click leave the touch to it; the fields that the code
    clicks (taps) aren't focusable; the LinearLayouts that the code fills (stacks) are vertical."""
    views, kinds, worded = dict(views), {}, []
    for name, tag in views.items():
        kinds[name] = view_kind(tag, bases, draws)
        if kinds[name] == "group" and name in taps or kinds[name] in ("group", "blank") and is_button(name, tag):
            # a button (or a layout that the code makes one) that holds no text of its own says what it does
            worded.append(name)
            if kinds[name] == "blank":
                views[name], kinds[name] = "Button", "view"
            else:
                kinds[name] = "word"
    fills = [n for n in views if kinds[n] == "fill"]
    lists = [n for n in fills if {"RecyclerView", "ListView"} & set(chain(views[n], bases))]
    fixed = [n for n in fills if not scrolls_along(views[n], bases)]
    rough = sum(rough_dp(views[n], kinds[n]) for n in views if n not in later)
    scrolls = page and (rough > SCREEN_DP / 2 if fixed else len(lists) > 1 or rough > SCREEN_DP)
    blocks, above = [], []
    for name, tag in sorted(views.items()):
        simple = tag.rsplit(".", 1)[-1]
        kind = kinds[name]
        height = {"fill": "wrap_content" if scrolls and name not in fixed else "0dp", "blank": BLANK_HEIGHT}.get(kind, "wrap_content")
        attrs = [f'android:id="@+id/{name}"', 'android:layout_width="match_parent"',
                 f'android:layout_height="{height}"']
        if height == "0dp":
            attrs.append('android:layout_weight="1"')
        if name in later:
            attrs.append('android:visibility="gone"')
        if re.search(r"EditText", simple):
            attrs.append(f'android:hint="{escape(words(name))}"')
        elif name in worded and kind == "view":
            attrs.append(f'android:text="@string/{name}"')
        elif kind == "view" and re.search(r"Button|TextView|CheckBox|RadioButton|Switch", simple):
            attrs.append(f'android:text="{escape(words(name))}"')
        if simple.endswith("RecyclerView"):
            # rows show only with a layout manager; one that the code sets replaces it
            attrs.append('app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"')
        if simple == "ProgressBar":
            # Robolectric can't load the framework's spinner drawable (AnimationScaleListDrawable).
            attrs.append('style="?android:attr/progressBarStyleHorizontal"')
        if re.search(r"EditText", simple) and name in taps:
            # the code opens a screen or picker from it: a touch clicks it rather than taking the focus
            attrs.append('android:focusable="false"')
        elif inside and re.search(r"Button$", simple) and not re.search(r"Radio|Toggle|Compound", simple) and name not in taps:
            # it only shows what the row's or tab's click does
            attrs.append('android:clickable="false"')
        if kind == "group" and name in stacks and "LinearLayout" in chain(tag, bases) and "button" not in name:
            # rows, one under another (a bar of buttons, by its name, keeps them side by side)
            attrs.append('android:orientation="vertical"')
        block = f"<{tag}\n    " + "\n    ".join(attrs)
        if kind == "word":
            block += (f'>\n\n    <TextView\n        android:layout_width="wrap_content"\n'
                      f'        android:layout_height="wrap_content"\n        android:text="@string/{name}" />\n</{tag}>')
        else:
            block += " />"
        (above if scrolls and name in fixed else blocks).append(block)
    top = ['xmlns:android="http://schemas.android.com/apk/res/android"',
           'xmlns:app="http://schemas.android.com/apk/res-auto"',
           'android:layout_width="match_parent"', f'android:layout_height="{"wrap_content" if row else "match_parent"}"']
    if over:
        top.append('android:background="?android:attr/colorBackground"')
    top.append('android:orientation="vertical"')
    if scrolls:
        # the root stays what the code may take it for; the views scroll inside it
        size = ['android:layout_height="0dp"', 'android:layout_weight="1"'] if above else ['android:layout_height="match_parent"']
        blocks = above + ["<ScrollView\n    " + "\n    ".join(
            ['android:layout_width="match_parent"'] + size + ['android:fillViewport="true"']) +
            ">\n\n" + indent("<LinearLayout\n    " + "\n    ".join(
                ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"', 'android:orientation="vertical"']) +
                ">\n" + "".join("\n" + indent(b) + "\n" for b in blocks) + "</LinearLayout>") + "\n</ScrollView>"]
    body = "".join("\n" + indent(b) + "\n" for b in blocks)
    return '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout ' + "\n    ".join(top) + ">\n" + body + "</LinearLayout>\n", worded


def indent(block):
    return "\n".join(("    " + line) if line else line for line in block.split("\n"))


def colour(name, light=0.45):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16) / 0xFFFFFF
    r, g, b = colorsys.hls_to_rgb(h, light, 0.6)
    return int(r * 255), int(g * 255), int(b * 255)


def png(path, rgb, size=24):
    raw = b"".join(b"\0" + bytes(rgb + (255,)) * size for _ in range(size))
    def chunk(kind, data):
        c = struct.pack(">I", len(data)) + kind + data
        return c + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
    data += chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")
    open(path, "wb").write(data)


def tone(path):
    with wave.open(path, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(8000)
        w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * 880 * i / 8000))) for i in range(800)))


def format_args(text, kind, name):
    """Largest number of format arguments that the code passes with it."""
    ref = r"R\." + kind + r"\." + name + r"\b"
    most = 0
    patterns = [(r"getString\s*\(\s*" + ref + r"\s*,", 1),
                (r"format\s*\(\s*(?:[\w.]*\.)?getString\s*\(\s*" + ref + r"\s*\)\s*,", 1),
                (r"getString\s*\(\s*" + ref + r"\s*\)\s*\.format\s*\(", 1)]
    for pattern, first in patterns:
        for m in re.finditer(pattern, text):
            depth, i, args = 1, m.end(), first
            while i < len(text) and depth:
                ch = text[i]
                if ch in "([{":
                    depth += 1
                elif ch in ")]}":
                    depth -= 1
                elif ch == "," and depth == 1:
                    args += 1
                i += 1
            most = max(most, args)
    return most


def scan():
    """What the sources in the build name and how they use it."""
    refs = {}
    layouts = {}
    loose_ids = set()
    string_args = {}
    bases, draws = class_bases()
    texts, names, pages, over, bindings, fragments, users = [], {}, set(), set(), {}, [], {}
    adapters, pagers, tabs, fillers = [], set(), set(), set()
    for path, text in sources():
        imps = imports(text)
        package = (re.search(r"^package\s+([\w.]+)", text, re.M) or [None, ""])[1]
        for m in re.finditer(r"(?<!android\.)\bR\.(\w+)\.(\w+)", text):
            refs.setdefault(m.group(1), set()).add(m.group(2))
        ids = id_types(text, imps, package)
        file_layouts = set(re.findall(r"(?<!android\.)\bR\.layout\.(\w+)", text))
        for layout in file_layouts:
            users.setdefault(layout, []).append(len(texts))
            views = layouts.setdefault(layout, {})
            for k, v in ids.items():
                if views.get(k, "View") == "View":
                    views[k] = v
        if not file_layouts:
            loose_ids.update(ids)
        for name in set(re.findall(r"\bR\.string\.(\w+)", text)):
            string_args[name] = max(string_args.get(name, 0), format_args(text, "string", name))
        texts.append((text, set(re.findall(r"\w+", text))))
        for k, v in held_names(text).items():
            names.setdefault(k, set()).update(v)
        # pages: an activity's content; a fragment's view, laid over what its container held
        pages.update(re.findall(r"setContentView\s*\(\s*R\.layout\.(\w+)", text))
        if re.search(r"\bsetCustomView\s*\(", text):
            tabs.update(re.findall(r"\binflate\s*\(\s*R\.layout\.(\w+)", text))
        for m in re.finditer(r"\b(\w+)\s*\(\s*(?:final\s+)?(?:(?:ViewGroup|LinearLayout)\s+(\w+)|(\w+)\s*:\s*(?:ViewGroup|LinearLayout)\b)", text):
            if re.search(r"\b%s\s*(?:!!|\?)?\.\s*addView\s*\(" % (m.group(2) or m.group(3)), text):
                fillers.add(m.group(1))
        declared = re.findall(r"\bclass\s+(\w+)", text)
        types = declared_types(text)
        for m in re.finditer(r"[pP]ager\w*\s*(?:!!|\?)?\.\s*(?:setAdapter\s*\(|adapter\s*=)\s*(?:new\s+|object\s*:\s*)?(\w+)", text):
            pagers.add(types.get(m.group(1), m.group(1)))
        adapters.append(({c for d in declared for c in chain(d, bases)}, file_layouts,
                         bool(re.search(r"\bonCreateViewHolder\s*\(|\bgetView\s*\(\s*(?:final\s+)?(?:int|position)", text))))
        for c in declared:
            if c.endswith("Binding"):
                bindings[c] = file_layouts
        if any(is_fragment(c, bases) for c in declared):
            for m in re.finditer(r"\bonCreateView\s*\(", text):
                end = re.compile(r"\n\s*(?:@Override|override\s|public\s|private\s|protected\s|fun\s)").search(text, m.end())
                fragments += re.findall(r"\binflate\s*\(\s*R\.layout\.(\w+)", text[m.end():end.start() if end else len(text)])
            fragments += re.findall(r"Fragment\s*\(\s*R\.layout\.(\w+)\s*\)|\b(\w+Binding)\s*(?:::\s*class|\.\s*inflate\s*\(\s*inflater\s*(?:\)|,\s*container\b))", text)
    for found in fragments:
        for name in (found,) if isinstance(found, str) else found:
            over.update(bindings.get(name, ()) if name.endswith("Binding") else {name} if name else ())
    pages |= over
    rows, pager_pages = set(), set()
    for kinds, file_layouts, holds_rows in adapters:
        if kinds & pagers or "PagerAdapter" in kinds or "FragmentStateAdapter" in kinds:
            pager_pages |= file_layouts
        elif kinds & ADAPTERS or holds_rows:
            rows |= file_layouts
    rows -= pages | pager_pages
    for i, (_, tokens) in enumerate(texts):
        for c in tokens & bindings.keys():
            for layout in bindings[c]:
                users.setdefault(layout, []).append(i)
    # the rows of a list and the views of tabs, whose container takes their touch
    inside = (rows | tabs) - pages
    return refs, layouts, loose_ids, string_args, bases, draws, texts, names, pages, over, users, rows, inside, fillers


def main():
    have = existing_names()
    refs, layouts, loose_ids, string_args, bases, draws, texts, names, pages, over, users, rows, inside, fillers = scan()
    written = []
    os.makedirs(os.path.join(RES, "values"), exist_ok=True)

    def missing(kind):
        return sorted(n for n in refs.get(kind, ()) if n not in have.get(kind, set()))

    button_words = set()
    for name in missing("layout"):
        path = os.path.join(RES, "layout", name + ".xml")
        if not os.path.exists(path):
            os.makedirs(os.path.dirname(path), exist_ok=True)
            views = layouts.get(name, {})
            own = users.get(name, ())
            xml, worded = layout_xml(views, bases, draws, shown_later(views, names, texts, own), name in pages, name in over,
                                     name in rows, clicked(views, names, texts, own), name in inside,
                                     filled(views, names, texts, own, fillers))
            open(path, "w").write(xml)
            written.append(path)
            button_words.update(worded)
    in_layouts = {i for v in layouts.values() for i in v}
    values = {
        "ids.xml": [f'    <item type="id" name="{n}" />' for n in missing("id") if n not in in_layouts],
        "strings.xml": [],
        "colors.xml": ['    <color name="%s">#%02X%02X%02X</color>' % ((n,) + colour(n)) for n in missing("color")],
        "dimens.xml": [f'    <dimen name="{n}">16dp</dimen>' for n in missing("dimen")],
        "integers.xml": [f'    <integer name="{n}">1</integer>' for n in missing("integer")],
        "bools.xml": [f'    <bool name="{n}">false</bool>' for n in missing("bool")],
        "arrays.xml": [f'    <string-array name="{n}">\n' + "".join(f"        <item>{escape(words(n))} {i}</item>\n" for i in (1, 2, 3)) + "    </string-array>" for n in missing("array")],
        "attrs.xml": [f'    <attr name="{n}" format="reference" />' for n in missing("attr")],
        "styles.xml": [f'    <style name="{n}" parent="{"Theme.AppCompat.Light.Dialog" if re.search("(?i)dialog|picker", n) else "Theme.AppCompat.Light.NoActionBar"}" />' for n in missing("style")],
    }
    for n in sorted(button_words - have.get("string", set())):
        values["strings.xml"].append(f'    <string name="{n}">{escape(words(n))}</string>')
    for n in missing("string"):
        args = string_args.get(n, 0)
        value = escape(words(n)) + "".join(f" %{i}$s" for i in range(1, args + 1))
        formatted = ' formatted="false"' if args else ""
        values["strings.xml"].append(f'    <string name="{n}"{formatted}>{value}</string>')
    for f, entries in values.items():
        if not entries:
            continue
        path = os.path.join(RES, "values", f)
        body = open(path).read() if os.path.exists(path) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
        known = set(re.findall(r'name="([^"]+)"', body))
        entries = [e for e in entries if re.search(r'name="([^"]+)"', e).group(1) not in known]
        if entries:
            body = body.replace("</resources>", "\n".join(entries) + "\n</resources>")
            open(path, "w").write(body)
            written.append(f"{path} (+{len(entries)})")
    for kind in ("drawable", "mipmap"):
        for n in missing(kind):
            folder = os.path.join(RES, kind)
            os.makedirs(folder, exist_ok=True)
            if not any(os.path.exists(os.path.join(folder, n + e)) for e in (".png", ".xml")):
                png(os.path.join(folder, n + ".png"), colour(n, 0.55))
                written.append(os.path.join(folder, n + ".png"))
    for n in missing("raw"):
        folder = os.path.join(RES, "raw")
        os.makedirs(folder, exist_ok=True)
        if not [f for f in os.listdir(folder) if f.split(".")[0] == n]:
            tone(os.path.join(folder, n + ".wav"))
            written.append(os.path.join(folder, n + ".wav"))
    for n in missing("anim"):
        path = os.path.join(RES, "anim", n + ".xml")
        if not os.path.exists(path):
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, "w").write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
                                  '    android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0" />\n')
            written.append(path)
    for kind in sorted(set(refs) - {"layout", "id", "string", "color", "dimen", "integer", "bool", "array", "attr",
                                    "style", "drawable", "mipmap", "raw", "anim", "styleable"}):
        if missing(kind):
            print(f"gen_res: not written, write by hand: R.{kind}: {', '.join(missing(kind))}", file=sys.stderr)
    print(f"gen_res: {len(written)} files written or extended")
    for w in written:
        print("  " + os.path.relpath(w, ROOT))


if __name__ == "__main__":
    main()
