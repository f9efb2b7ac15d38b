#!/usr/bin/env python3
"""Build helper, run by the pom in generate-sources (there is no Android Gradle plugin in a Maven build).

Takes the AARs that maven-dependency-plugin copied to target/aar/main (runtime) and target/aar/test (test),
converts the two built on the old support library to AndroidX (build/Jetificar.java), unpacks each and puts its
classes on the class path (target/classes, or target/test-classes for test-only AARs), rewrites the three
resource forms Debian's aapt (aapt1) rejects, merges the libraries' application entries into the app's
manifest, runs aapt once for the app's R class and the resource APK, writes each library's own R class from its
R.txt with the app's values, and writes the test_config.properties that Robolectric reads.

Arguments: project dir, target dir, framework-res.apk, class path of jetifier-processor.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

PAQUETE = "app.telrenia.wats.watsapp"
SOPORTE = ("library-", "expandablerecyclerview-")  # slidinguppanel and expandablerecyclerview

base, target, framework, jetifier_cp = sys.argv[1:5]
aar_dir = os.path.join(target, "aar")
x_dir = os.path.join(aar_dir, "x")
gen_dir = os.path.join(target, "generated-sources", "r")
clases = os.path.join(target, "classes")
clases_test = os.path.join(target, "test-classes")


def leer(ruta):
    with open(ruta, encoding="utf-8") as f:
        return f.read()


def escribir(ruta, texto):
    os.makedirs(os.path.dirname(ruta), exist_ok=True)
    with open(ruta, "w", encoding="utf-8") as f:
        f.write(texto)


def desempacar(aar, destino_clases):
    nombre = os.path.basename(aar)[:-4]
    if nombre.startswith(SOPORTE):
        convertido = os.path.join(aar_dir, nombre + "-androidx.aar")
        subprocess.run(["java", "-cp", jetifier_cp, os.path.join(base, "build", "Jetificar.java"), aar, convertido],
                       check=True)
        aar = convertido
    carpeta = os.path.join(x_dir, nombre)
    with zipfile.ZipFile(aar) as z:
        z.extractall(carpeta)
    for jar in [os.path.join(carpeta, "classes.jar")] + glob.glob(os.path.join(carpeta, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(destino_clases, [n for n in z.namelist() if not n.startswith("META-INF/")])
    return carpeta


def adaptar_recursos(carpeta):
    """Rewrites what aapt1 rejects in a library's resources."""
    for ruta in glob.glob(os.path.join(carpeta, "res", "*", "*.xml")):
        texto = original = leer(ruta)
        if "/values" in ruta:
            texto = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', texto)
            texto = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", texto)
            texto = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", texto)
        elif "/layout" in ruta:
            texto = texto.replace('"@id/', '"@+id/')
        if texto != original:
            escribir(ruta, texto)


def unir_manifiestos(librerias):
    """The app's manifest with each library's <application> entries added, as the Android build merges them."""
    manifiesto = leer(os.path.join(base, "src", "main", "AndroidManifest.xml"))
    vistos = set(re.findall(r'android:name="([^"]+)"', manifiesto))
    entradas = []
    for carpeta in librerias:
        ruta = os.path.join(carpeta, "AndroidManifest.xml")
        if not os.path.exists(ruta):
            continue
        m = re.search(r"<application[^>]*?(?<!/)>(.*)</application>", leer(ruta), re.S)
        if not m:
            continue
        for e in re.finditer(r"<(service|provider|receiver|activity)\b[^>]*?(?:/>|>.*?</\1>)", m.group(1), re.S):
            nombre = re.search(r'android:name="([^"]+)"', e.group(0)).group(1)
            if nombre in vistos:
                continue
            vistos.add(nombre)
            texto = re.sub(r'\s+tools:\w+="[^"]*"', "", e.group(0)).replace("${applicationId}", PAQUETE)
            entradas.append(texto)
    return manifiesto.replace("</application>", "\n".join(entradas) + "\n    </application>", 1)


def simbolos(ruta):
    tabla = {}
    for linea in leer(ruta).splitlines():
        m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", linea)
        if m:
            tabla[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return tabla


def escribir_r(paquete, nombres, valores):
    tipos = {}
    for tipo, nombre in nombres:
        if (tipo, nombre) in valores:
            tipos.setdefault(tipo, []).append(nombre)
    lineas = ["package %s;" % paquete, "", "public final class R {"]
    for tipo in sorted(tipos):
        lineas.append("    public static final class %s {" % tipo)
        for nombre in sorted(set(tipos[tipo])):
            clase, valor = valores[(tipo, nombre)]
            lineas.append("        public static final %s %s = %s;" % (clase, nombre, valor))
        lineas.append("    }")
    lineas.append("}")
    escribir(os.path.join(gen_dir, *paquete.split("."), "R.java"), "\n".join(lineas) + "\n")


def main():
    shutil.rmtree(x_dir, ignore_errors=True)
    shutil.rmtree(gen_dir, ignore_errors=True)
    principales = sorted(glob.glob(os.path.join(aar_dir, "main", "*.aar")))
    nombres_principales = {os.path.basename(a) for a in principales}
    librerias = [desempacar(a, clases) for a in principales]
    for a in sorted(glob.glob(os.path.join(aar_dir, "test", "*.aar"))):
        if os.path.basename(a) not in nombres_principales:
            desempacar(a, clases_test)
    for carpeta in librerias:
        adaptar_recursos(carpeta)

    manifiesto = os.path.join(target, "manifiesto", "AndroidManifest.xml")
    escribir(manifiesto, unir_manifiestos(librerias))
    simbolos_dir = os.path.join(target, "r")
    os.makedirs(simbolos_dir, exist_ok=True)
    os.makedirs(gen_dir, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    orden = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-I", framework, "-J", gen_dir, "-F", apk,
             "--output-text-symbols", simbolos_dir, "-M", manifiesto, "-S", os.path.join(base, "src", "main", "res")]
    for carpeta in librerias:
        if os.path.isdir(os.path.join(carpeta, "res")):
            orden += ["-S", os.path.join(carpeta, "res")]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        orden += ["-A", assets]
    subprocess.run(orden, check=True)

    valores = simbolos(os.path.join(simbolos_dir, "R.txt"))
    por_paquete = {}
    for carpeta in librerias:
        r_txt = os.path.join(carpeta, "R.txt")
        ruta_manifiesto = os.path.join(carpeta, "AndroidManifest.xml")
        if not os.path.exists(r_txt) or not os.path.exists(ruta_manifiesto):
            continue
        paquete = re.search(r'package="([^"]+)"', leer(ruta_manifiesto)).group(1)
        if paquete != PAQUETE:
            por_paquete.setdefault(paquete, set()).update(simbolos(r_txt).keys())
    for paquete, nombres in por_paquete.items():
        escribir_r(paquete, nombres, valores)

    escribir(os.path.join(clases_test, "com", "android", "tools", "test_config.properties"),
             "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
             % (manifiesto, apk, PAQUETE))


main()
