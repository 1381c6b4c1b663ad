// Stand-in for SpongePowered Mixin: Java agent that applies mixin configs with ASM.
package org.spongepowered.asm.launch;

import com.google.gson.*;
import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

import static org.objectweb.asm.Opcodes.*;

public final class MixinAgent implements ClassFileTransformer {
    private record Mx(ClassNode cn, JsonObject refs) {}

    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo", CIR = CI + "Returnable";
    private static final Map<String, List<Mx>> MIXINS = new HashMap<>();
    private ClassNode t, m;
    private final Map<String, String> ren = new HashMap<>();
    private final Set<AbstractInsnNode> gen = new HashSet<>();
    private final Map<MethodNode, LabelNode> heads = new HashMap<>();

    public static void premain(String args, Instrumentation inst) throws IOException {
        ClassLoader cl = ClassLoader.getSystemClassLoader();
        for (URL u : Collections.list(cl.getResources("fabric.mod.json"))) {
            JsonElement ms = json(u.openStream()).get("mixins");
            if (ms != null) for (JsonElement e : ms.getAsJsonArray())
                config(cl, e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
        }
        inst.addTransformer(new MixinAgent());
    }

    private static void config(ClassLoader cl, String name) throws IOException {
        JsonObject c = json(res(cl, name)), refs = null;
        if (c.has("refmap")) refs = json(res(cl, c.get("refmap").getAsString())).getAsJsonObject("mappings");
        String pkg = c.get("package").getAsString().replace('.', '/') + "/";
        // Client and server lists are both applied in every process, where Mixin applies each only
        // on its own side.
        for (String k : new String[]{"mixins", "client", "server"}) if (c.has(k)) for (JsonElement e : c.getAsJsonArray(k)) {
            ClassNode cn = read(res(cl, pkg + e.getAsString().replace('.', '/') + ".class").readAllBytes());
            AnnotationNode a = ann(cn.visibleAnnotations, cn.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
            if (a == null) throw new IllegalStateException("No @Mixin on " + cn.name);
            for (Object y : (List<?>) val(a, "value"))
                MIXINS.computeIfAbsent(((Type) y).getInternalName(), x -> new ArrayList<>()).add(new Mx(cn, refs == null ? null : refs.getAsJsonObject(cn.name)));
        }
    }

    private static InputStream res(ClassLoader cl, String n) throws IOException {
        InputStream in = cl.getResourceAsStream(n);
        if (in == null) throw new FileNotFoundException("Mixin resource not found: " + n);
        return in;
    }

    private static JsonObject json(InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static ClassNode read(byte[] b) {
        ClassNode cn = new ClassNode();
        new ClassReader(b).accept(cn, ClassReader.SKIP_FRAMES);
        return cn;
    }

    private static AnnotationNode ann(List<AnnotationNode> v, List<AnnotationNode> iv, String desc) {
        for (List<AnnotationNode> l : Arrays.asList(v, iv)) if (l != null) for (AnnotationNode a : l) if (a.desc.equals(desc)) return a;
        return null;
    }

    private static Object val(AnnotationNode a, String k) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(k)) return a.values.get(i + 1);
        return null;
    }

    @Override
    public byte[] transform(ClassLoader l, String name, Class<?> c, ProtectionDomain d, byte[] b) {
        // On any failure the class loads unchanged after a printed trace, where Mixin stops with
        // an error.
        List<Mx> ms = name == null ? null : MIXINS.get(name);
        if (ms == null) return null;
        try {
            synchronized (MIXINS) {
                MixinAgent x = new MixinAgent();
                x.t = read(b);
                for (Mx mx : ms) x.apply(mx);
                ClassWriter w = new Writer(l);
                x.t.accept(w);
                return w.toByteArray();
            }
        } catch (Throwable e) {
            System.err.println("Mixin apply failed for " + name);
            e.printStackTrace();
            return null;
        }
    }

    private void apply(Mx mx) {
        m = mx.cn;
        ren.clear();
        t.version = Math.max(t.version & 0xFFFF, m.version & 0xFFFF);
        for (String i : m.interfaces) if (!t.interfaces.contains(i)) t.interfaces.add(i);
        for (FieldNode f : m.fields) if (!shadow(f.visibleAnnotations, f.invisibleAnnotations)) {
            t.fields.removeIf(g -> g.name.equals(f.name));
            t.fields.add(new FieldNode(f.access, f.name, r(f.desc), f.signature, f.value));
        }
        String simple = m.name.substring(m.name.lastIndexOf('/') + 1);
        for (MethodNode f : m.methods)
            if ((f.access & ACC_SYNTHETIC) != 0 && f.name.startsWith("lambda$")) ren.put(f.name + f.desc, f.name + "$" + simple);
        boolean ctorDone = false;
        for (MethodNode f : m.methods) {
            if (f.name.equals("<init>") && !ctorDone) {
                AbstractInsnNode s = superCall(f);
                if (s == null) continue;
                ctorDone = true;
                int min = Type.getArgumentsAndReturnSizes(f.desc) >> 2;
                for (MethodNode tm : t.methods) if (tm.name.equals("<init>")) {
                    MethodInsnNode ts = superCall(tm);
                    if (ts != null && !ts.owner.equals(t.name)) tm.instructions.insert(ts, code(f, s.getNext(), min, tm.maxLocals - min));
                }
            } else if (f.name.equals("<clinit>")) {
                MethodNode tc = find("<clinit>", "()V");
                if (tc == null) {
                    t.methods.add(tc = new MethodNode(ACC_STATIC, "<clinit>", "()V", null, null));
                    tc.instructions.add(new InsnNode(RETURN));
                }
                tc.instructions.insert(code(f, f.instructions.getFirst(), Integer.MAX_VALUE, 0));
            } else if (!f.name.startsWith("<") && (f.access & ACC_ABSTRACT) == 0 && !shadow(f.visibleAnnotations, f.invisibleAnnotations)) {
                MethodNode c = new MethodNode(f.access, ren.getOrDefault(f.name + f.desc, f.name), r(f.desc), f.signature, f.exceptions.toArray(new String[0]));
                f.accept(c);
                fix(c.instructions);
                if (c.localVariables != null) for (LocalVariableNode v : c.localVariables) v.desc = r(v.desc);
                t.methods.remove(find(c.name, c.desc));
                t.methods.add(c);
            }
        }
        for (MethodNode f : m.methods) {
            // Only @Inject is woven; other injectors such as @Redirect or @ModifyVariable, and
            // accessor methods, get no special treatment here, unlike Mixin.
            AnnotationNode a = ann(f.visibleAnnotations, f.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
            if (a != null) for (Object s : (List<?>) val(a, "method")) {
                String k = mx.refs != null && mx.refs.has((String) s) ? mx.refs.get((String) s).getAsString() : (String) s;
                int sc = k.indexOf(';'), p = k.indexOf('(');
                if (k.startsWith("L") && sc > 0 && (p < 0 || sc < p)) k = k.substring(sc + 1);
                p = k.indexOf('(');
                MethodNode tm = null;
                for (MethodNode x : t.methods)
                    if (tm == null && x.name.equals(p < 0 ? k : k.substring(0, p)) && (p < 0 || x.desc.equals(k.substring(p)))) tm = x;
                if (tm == null) {
                    // A missing target only prints a trace and the rest still applies; Mixin fails
                    // the apply with an error.
                    new IllegalStateException("Mixin apply failed for " + t.name + ": @Inject target " + k + " of " + m.name + "." + f.name + " not found").printStackTrace();
                    continue;
                }
                // Only the value and target of each @At are read; ordinal, shift and slice are
                // ignored, so every matching point is used.
                for (Object at : (List<?>) val(a, "at"))
                    inject(tm, f, (AnnotationNode) at, Boolean.TRUE.equals(val(a, "cancellable")));
            }
        }
    }

    private static boolean shadow(List<AnnotationNode> v, List<AnnotationNode> iv) {
        return ann(v, iv, "Lorg/spongepowered/asm/mixin/Shadow;") != null;
    }

    private MethodNode find(String name, String desc) {
        for (MethodNode x : t.methods) if (x.name.equals(name) && x.desc.equals(desc)) return x;
        return null;
    }

    private static MethodInsnNode superCall(MethodNode f) {
        int depth = 0;
        for (AbstractInsnNode i : f.instructions) {
            if (i.getOpcode() == NEW) depth++;
            else if (i.getOpcode() == INVOKESPECIAL && ((MethodInsnNode) i).name.equals("<init>") && depth-- == 0) return (MethodInsnNode) i;
        }
        return null;
    }

    private InsnList code(MethodNode f, AbstractInsnNode from, int min, int off) {
        Map<LabelNode, LabelNode> map = new HashMap<>();
        for (AbstractInsnNode i : f.instructions) if (i instanceof LabelNode l) map.put(l, new LabelNode());
        InsnList out = new InsnList();
        for (AbstractInsnNode i = from; i != null && i.getOpcode() != RETURN; i = i.getNext()) {
            if (i instanceof LineNumberNode || i instanceof FrameNode) continue;
            AbstractInsnNode c = i.clone(map);
            if (c instanceof VarInsnNode v && v.var >= min) v.var += off;
            else if (c instanceof IincInsnNode v && v.var >= min) v.var += off;
            out.add(c);
        }
        fix(out);
        return out;
    }

    private void fix(InsnList l) {
        for (AbstractInsnNode i : l) {
            if (i instanceof FieldInsnNode f) {
                f.owner = r(f.owner);
                f.desc = r(f.desc);
            } else if (i instanceof MethodInsnNode f) {
                f.name = rn(f.owner, f.name, f.desc);
                f.owner = r(f.owner);
                f.desc = r(f.desc);
            } else if (i instanceof TypeInsnNode f) f.desc = r(f.desc);
            else if (i instanceof MultiANewArrayInsnNode f) f.desc = r(f.desc);
            else if (i instanceof LdcInsnNode f) f.cst = r(f.cst);
            else if (i instanceof InvokeDynamicInsnNode f) {
                f.desc = r(f.desc);
                f.bsm = (Handle) r(f.bsm);
                for (int k = 0; k < f.bsmArgs.length; k++) f.bsmArgs[k] = r(f.bsmArgs[k]);
            }
        }
    }

    private String rn(String owner, String name, String desc) {
        return owner.equals(m.name) ? ren.getOrDefault(name + desc, name) : name;
    }

    private String r(String s) {
        return s == null ? null : s.equals(m.name) ? t.name : s.replace("L" + m.name + ";", "L" + t.name + ";");
    }

    private Object r(Object o) {
        if (o instanceof Type y) return Type.getType(r(y.getDescriptor()));
        if (o instanceof Handle h)
            return new Handle(h.getTag(), r(h.getOwner()), rn(h.getOwner(), h.getName(), h.getDesc()), r(h.getDesc()), h.isInterface());
        return o;
    }

    private void inject(MethodNode tm, MethodNode h, AnnotationNode pt, boolean canc) {
        String at = (String) val(pt, "value"), tg = (String) val(pt, "target");
        Type rt = Type.getReturnType(tm.desc);
        boolean v = rt.getSort() == Type.VOID;
        String cb = v ? CI : CIR;
        List<AbstractInsnNode> pts = new ArrayList<>();
        if (at.equals("HEAD")) pts.add(null);
        else for (AbstractInsnNode i : tm.instructions)
            if (at.equals("INVOKE") ? i instanceof MethodInsnNode x && tg.equals("L" + x.owner + ";" + x.name + x.desc) : ret(i)) pts.add(i);
        if (at.equals("TAIL")) pts = pts.subList(Math.max(0, pts.size() - 1), pts.size());
        for (AbstractInsnNode p : pts) {
            InsnList c = new InsnList();
            int ci = tm.maxLocals++;
            boolean atRet = ret(p), val = atRet && !v;
            if (val && rt.getSort() < Type.ARRAY) c.add(new MethodInsnNode(INVOKESTATIC, box(rt), "valueOf", "(" + rt.getDescriptor() + ")L" + box(rt) + ";"));
            if (val) c.add(new VarInsnNode(ASTORE, ci));
            c.add(new TypeInsnNode(NEW, cb));
            c.add(new InsnNode(DUP));
            c.add(new LdcInsnNode(tm.name));
            c.add(new InsnNode(canc ? ICONST_1 : ICONST_0));
            if (val) c.add(new VarInsnNode(ALOAD, ci));
            c.add(new MethodInsnNode(INVOKESPECIAL, cb, "<init>", val ? "(Ljava/lang/String;ZLjava/lang/Object;)V" : "(Ljava/lang/String;Z)V"));
            c.add(new VarInsnNode(ASTORE, ci));
            int n = 0;
            if ((tm.access & ACC_STATIC) == 0) c.add(new VarInsnNode(ALOAD, n++));
            for (Type a : Type.getArgumentTypes(tm.desc)) {
                c.add(new VarInsnNode(a.getOpcode(ILOAD), n));
                n += a.getSize();
            }
            c.add(new VarInsnNode(ALOAD, ci));
            int op = (h.access & ACC_STATIC) != 0 ? INVOKESTATIC : (h.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL;
            c.add(new MethodInsnNode(op, t.name, h.name, r(h.desc)));
            if (!atRet) {
                if (canc) {
                    LabelNode k = new LabelNode();
                    c.add(new VarInsnNode(ALOAD, ci));
                    c.add(new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z"));
                    c.add(new JumpInsnNode(IFEQ, k));
                    if (!v) ret(c, ci, rt);
                    AbstractInsnNode x = new InsnNode(rt.getOpcode(IRETURN));
                    gen.add(x);
                    c.add(x);
                    c.add(k);
                }
                tm.instructions.insertBefore(p != null ? p : heads.computeIfAbsent(tm, y -> {
                    LabelNode l = new LabelNode();
                    y.instructions.insert(l);
                    return l;
                }), c);
            } else {
                if (!v) ret(c, ci, rt);
                tm.instructions.insertBefore(p, c);
            }
        }
    }

    private boolean ret(AbstractInsnNode i) {
        return i != null && i.getOpcode() >= IRETURN && i.getOpcode() <= RETURN && !gen.contains(i);
    }

    private static String box(Type t) {
        String s = t.getClassName();
        return t.getSort() == Type.INT ? "java/lang/Integer" : t.getSort() == Type.CHAR ? "java/lang/Character"
                : "java/lang/" + Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static void ret(InsnList c, int ci, Type t) {
        c.add(new VarInsnNode(ALOAD, ci));
        c.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;"));
        c.add(new TypeInsnNode(CHECKCAST, t.getSort() < Type.ARRAY ? box(t) : t.getInternalName()));
        if (t.getSort() < Type.ARRAY) c.add(new MethodInsnNode(INVOKEVIRTUAL, box(t), t.getClassName() + "Value", "()" + t.getDescriptor()));
    }

    private static final class Writer extends ClassWriter {
        private final ClassLoader l;

        Writer(ClassLoader l) {
            super(COMPUTE_FRAMES);
            this.l = l;
        }

        @Override
        protected String getCommonSuperClass(String a, String b) {
            List<String> s = new ArrayList<>();
            for (String x = a; x != null; x = sup(x)) s.add(x);
            for (String x = b; x != null; x = sup(x)) if (s.contains(x)) return x;
            return "java/lang/Object";
        }

        private String sup(String n) {
            for (ClassLoader c : new ClassLoader[]{l, ClassLoader.getSystemClassLoader()}) {
                if (c != null) try (InputStream in = c.getResourceAsStream(n + ".class")) {
                    if (in != null) return new ClassReader(in).getSuperName();
                } catch (IOException e) {
                    return null;
                }
            }
            return null;
        }
    }
}
